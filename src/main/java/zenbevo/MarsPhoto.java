/*
 * Gson model for one photo record. It holds an id, a sol number, nested Camera and Rover objects,
 * an image source string and an earth date string, each mapped from the JSON key in its
 * annotation.
 */
package zenbevo;

import com.google.gson.annotations.SerializedName;

public class MarsPhoto {

    @SerializedName("id")
    private Integer id;

    @SerializedName("sol")
    private Integer sol;

    @SerializedName("camera")
    private Camera camera;

    @SerializedName("img_src")
    private String imgSrc;

    @SerializedName("earth_date")
    private String earthDate;

    @SerializedName("rover")
    private Rover rover;

    public Camera getCamera() {
        return camera;
    }

    public String getEarthDate() {
        return earthDate;
    }

    public Integer getId() {
        return id;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public Rover getRover() {
        return rover;
    }

    public Integer getSol() {
        return sol;
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }

    public void setEarthDate(String earthDate) {
        this.earthDate = earthDate;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public void setRover(Rover rover) {
        this.rover = rover;
    }

    public void setSol(Integer sol) {
        this.sol = sol;
    }
}
