/*
 * Mirrors the nested JSON of a playlist or playlist item: the snippet holds position and
 * description, a high-quality thumbnail URL, and the video id inside resourceId. Any level missing
 * from the JSON stays null, so reading thumbnails, then high, then url must handle null at each
 * step.
 */
package jar.residentevil.gameplay.network.model.cartoon_model;

/**
 * One entry of a YouTube playlistItems (or playlists) response; only the snippet fields the app
 * reads are mapped.
 */
public class Item {
    private Snippet snippet;

    public Snippet getSnippet() {
        return snippet;
    }

    public static class Snippet {
        /**
         * Boxed Integer, so a missing position is null rather than 0.
         */
        private Integer position;
        private String description;
        private Thumbnails thumbnails;
        private ResourceId resourceId;

        public Integer getPosition() {
            return position;
        }

        public String getDescription() {
            return description;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }

        public ResourceId getResourceId() {
            return resourceId;
        }
    }

    public static class Thumbnails {
        private Thumbnail high;

        public Thumbnail getHigh() {
            return high;
        }
    }

    public static class Thumbnail {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class ResourceId {
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }
}
