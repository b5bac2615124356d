/*
 * Immutable record of one favorite video: image URL, title, description and video id, set once by
 * the constructor. SQLiteDatabaseManager writes these to columns of matching names and rebuilds a
 * Favorite from a row in this constructor's argument order.
 */
package jar.residentevil.gameplay.network.model.cartoon_model;

/**
 * A video the user starred, as kept in the local favorites table.
 */
public class Favorite {
    private String imgUrl;
    private String title;
    private String desc;
    private String videoId;

    public Favorite(String imgUrl, String title, String desc, String videoId) {
        this.imgUrl = imgUrl;
        this.title = title;
        this.desc = desc;
        this.videoId = videoId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getVideoId() {
        return videoId;
    }
}
