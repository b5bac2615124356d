/*
 * Mirrors the nested JSON of one comment thread: the thread snippet, then the top-level comment,
 * then that comment's own snippet with author name, avatar URL and display text. Reaching the text
 * takes four steps (getSnippet, getTopLevelComment, getSnippet, getTextDisplay), and any missing
 * level is null.
 */
package jar.residentevil.gameplay.network.model.comment_model;

/**
 * One comment thread; the app shows its top-level comment.
 */
public class Item {
    private Snippet snippet;

    public Snippet getSnippet() {
        return snippet;
    }

    public static class Snippet {
        private TopLevelComment topLevelComment;

        public TopLevelComment getTopLevelComment() {
            return topLevelComment;
        }
    }

    public static class TopLevelComment {
        private CommentSnippet snippet;

        public CommentSnippet getSnippet() {
            return snippet;
        }
    }

    public static class CommentSnippet {
        private String authorDisplayName;
        private String authorProfileImageUrl;
        private String textDisplay;

        public String getAuthorDisplayName() {
            return authorDisplayName;
        }

        public String getAuthorProfileImageUrl() {
            return authorProfileImageUrl;
        }

        public String getTextDisplay() {
            return textDisplay;
        }
    }
}
