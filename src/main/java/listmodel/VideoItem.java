package listmodel;

/**
 * A video row: its title and its YouTube watch URL.
 */
public class VideoItem {

    private final String videoName;
    private final String videoUrl;

    public VideoItem(String videoName, String videoUrl) {
        this.videoName = videoName;
        this.videoUrl = videoUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
