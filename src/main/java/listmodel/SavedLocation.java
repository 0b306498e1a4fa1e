/*
 * Holds one saved place: an Integer id, latitude and longitude kept as strings, an address and a
 * title. The fields are public, so callers can change them directly or through the setters, and
 * both reach the same state.
 */
package listmodel;

public class SavedLocation {
    public SavedLocation(){}
    /**
     * Coordinates stay as text; nothing here parses or range-checks them, so any string is
     * accepted.
     */
    public String saveLat;
    public String saveLng;
    public Integer saveID;
    public String saveAddress;
    public String saveTitle;

    public String getSaveAddress() {
        return saveAddress;
    }

    public Integer getSaveID() {
        return saveID;
    }

    public String getSaveLat() {
        return saveLat;
    }

    public String getSaveLng() {
        return saveLng;
    }

    public String getSaveTitle() {
        return saveTitle;
    }

    public void setSaveAddress(String saveAddress) {
        this.saveAddress = saveAddress;
    }

    public void setSaveID(Integer saveID) {
        this.saveID = saveID;
    }

    public void setSaveLat(String saveLat) {
        this.saveLat = saveLat;
    }

    public void setSaveLng(String saveLng) {
        this.saveLng = saveLng;
    }

    public void setSaveTitle(String saveTitle) {
        this.saveTitle = saveTitle;
    }

    /**
     * Arguments come in the order id, lat, lng, address, title, which differs from the field order
     * above.
     */
    public SavedLocation(Integer saveID, String saveLat, String saveLng, String saveAddress, String saveTitle) {
        this.saveID = saveID;
        this.saveLat = saveLat;
        this.saveLng = saveLng;
        this.saveAddress = saveAddress;
        this.saveTitle = saveTitle;
    }

}
