package listmodel;

/**
 * List row data holding text, an image value and a position.
 */
public class RecyclerItem {

    /**
     * Leaves all fields null, so unboxing getters would throw.
     */
    public RecyclerItem() {
    }

    private String rvText;
    /**
     * Boxed, so an unset image reads as null.
     */
    private Integer rvImage;
    private Integer rvPostion;

    public Integer getRvImage() {
        return rvImage;
    }

    public Integer getRvPostion() {
        return rvPostion;
    }

    public String getRvText() {
        return rvText;
    }

    public void setRvImage(Integer rvImage) {
        this.rvImage = rvImage;
    }

    public void setRvPostion(Integer rvPostion) {
        this.rvPostion = rvPostion;
    }

    public void setRvText(String rvText) {
        this.rvText = rvText;
    }

    public RecyclerItem(String rvText, Integer rvImage, Integer rvPostion) {
        this.rvText = rvText;
        this.rvImage = rvImage;
        this.rvPostion = rvPostion;
    }
}
