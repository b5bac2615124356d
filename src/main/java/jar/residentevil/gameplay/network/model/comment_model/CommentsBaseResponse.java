/*
 * Parsed commentThreads reply: a list of thread items, null if the JSON has no items field.
 */
package jar.residentevil.gameplay.network.model.comment_model;

import java.util.List;

/**
 * The commentThreads response: one item per thread.
 */
public class CommentsBaseResponse {
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
