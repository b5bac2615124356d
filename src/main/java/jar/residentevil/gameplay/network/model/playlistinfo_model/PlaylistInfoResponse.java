/*
 * Parsed playlists reply. It reuses the playlist item class, so a playlist's snippet and
 * thumbnails parse with the same classes.
 */
package jar.residentevil.gameplay.network.model.playlistinfo_model;

import jar.residentevil.gameplay.network.model.cartoon_model.Item;

import java.util.List;

/**
 * The playlists response. A playlist's snippet carries the same thumbnails as a playlist item's.
 */
public class PlaylistInfoResponse {
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
