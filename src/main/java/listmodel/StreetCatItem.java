/*
 * Holds one item made of a name, an int icon value, a card colour kept as a string and an int
 * position. It is filled by the four-argument constructor or the setters.
 */
package listmodel;

public class StreetCatItem{

    public StreetCatItem() {
    }

    private String streetCatName;
    /**
     * Icon and position are primitives, so an item built with the no-arg constructor reports 0 for
     * both rather than null.
     */
    private int streetCatIcon;
    /**
     * The colour is kept as raw text; no format is checked here.
     */
    private String streetCatCardColor;
    private int streetCatPosition;

    public String getStreetCatCardColor() {
        return streetCatCardColor;
    }

    public int getStreetCatIcon() {
        return streetCatIcon;
    }

    public String getStreetCatName() {
        return streetCatName;
    }

    public int getStreetCatPosition() {
        return streetCatPosition;
    }

    public void setStreetCatCardColor(String streetCatCardColor) {
        this.streetCatCardColor = streetCatCardColor;
    }

    public void setStreetCatIcon(int streetCatIcon) {
        this.streetCatIcon = streetCatIcon;
    }

    public void setStreetCatName(String streetCatName) {
        this.streetCatName = streetCatName;
    }

    public void setStreetCatPosition(int streetCatPosition) {
        this.streetCatPosition = streetCatPosition;
    }

    public StreetCatItem(String streetCatName, int catIcon, String streetCatCardColor, int streetCatPosition) {
        this.streetCatName = streetCatName;
        this.streetCatIcon = catIcon;
        this.streetCatCardColor = streetCatCardColor;
        this.streetCatPosition = streetCatPosition;
    }
}
