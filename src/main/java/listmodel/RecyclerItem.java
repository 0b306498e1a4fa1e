/*
 * Plain holder for one list entry: a text, an Integer image value and an Integer position, filled
 * by the full constructor or the setters.
 */
package listmodel;

public class RecyclerItem {

    public RecyclerItem() {
    }

    private String rvText;
    /**
     * These boxed fields stay null after the no-arg constructor, so unboxing an unset getter
     * result to int throws NullPointerException.
     */
    private Integer rvImage;
    private Integer rvPosition;

    public Integer getRvImage() {
        return rvImage;
    }

    public Integer getRvPosition() {
        return rvPosition;
    }

    public String getRvText() {
        return rvText;
    }

    public void setRvImage(Integer rvImage) {
        this.rvImage = rvImage;
    }

    public void setRvPosition(Integer rvPosition) {
        this.rvPosition = rvPosition;
    }

    public void setRvText(String rvText) {
        this.rvText = rvText;
    }

    public RecyclerItem(String rvText, Integer rvImage, Integer rvPosition) {
        this.rvText = rvText;
        this.rvImage = rvImage;
        this.rvPosition = rvPosition;
    }
}
