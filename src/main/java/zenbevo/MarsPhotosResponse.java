/*
 * Gson wrapper for the photos array; the list is null when the key is absent and empty for an
 * empty array.
 */
package zenbevo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarsPhotosResponse {

    @SerializedName("photos")
    private List<MarsPhoto> photos = null;

    public List<MarsPhoto> getPhotos() {
        return photos;
    }

    public void setPhotos(List<MarsPhoto> photos) {
        this.photos = photos;
    }
}
