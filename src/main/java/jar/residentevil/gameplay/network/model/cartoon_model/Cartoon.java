/*
 * Holds one cartoon's name, cover URL and playlist id as filled from the database. setImgUrl is
 * the only setter, so the cover is the one field code can change after loading.
 */
package jar.residentevil.gameplay.network.model.cartoon_model;

/**
 * One cartoon as stored in the database: its name, its cover and the YouTube playlist of its
 * episodes. The no-argument constructor lets the database fill the fields.
 */
public class Cartoon {
    private String name;
    private String imgUrl;
    private String playlistID;

    public Cartoon() {
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPlaylistID() {
        return playlistID;
    }
}
