/*
 * One parsed page of playlist items. DetailsActivity appends its items to the list and keeps
 * nextPageToken to ask for the following page.
 */
package jar.residentevil.gameplay.network.model.cartoon_model;

import java.util.List;

/**
 * One page of a playlist's videos. nextPageToken is null on the last page.
 */
public class PlaylistItemsResponse {
    private List<Item> items;
    private String nextPageToken;

    public List<Item> getItems() {
        return items;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }
}
