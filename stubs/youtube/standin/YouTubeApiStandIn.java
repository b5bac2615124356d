// Stand-in for the YouTube Data API v3, which can't be reached here: an HTTP server on
// 127.0.0.1 that answers the playlistItems, playlists and commentThreads calls of the app's
// ApiService from a JSON data file (stubs/youtube-data.json).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class YouTubeApiStandIn implements HttpHandler {
    private static final String PATH = "/youtube/v3/";

    private final JsonObject data;
    private final HttpServer server;

    public YouTubeApiStandIn(String dataFile) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(PATH, this);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject body;
        try {
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            // Only the key's presence is checked, so any value passes, while the YouTube Data API
            // answers 403 for a key it does not accept. The API's required part parameter is never
            // checked.
            if (query.get("key") == null) {
                throw new Refusal(403, "The request is missing a valid API key.");
            }
            String call = exchange.getRequestURI().getPath().substring(PATH.length());
            if (call.equals("playlistItems")) {
                body = playlistItems(playlist(query.get("playlistId")), query);
            } else if (call.equals("playlists")) {
                // An unknown id gives 404 here, while the API's playlists call answers 200 with
                // empty items. The snippet carries only the high thumbnail.
                body = items(snippet(snippetWithThumbnail(playlist(query.get("id")).get("thumbnail").getAsString())));
            } else if (call.equals("commentThreads")) {
                body = commentThreads(query.get("videoId"), maxResults(query));
            } else {
                throw new Refusal(404, "Unknown call: " + call);
            }
        } catch (Refusal refusal) {
            status = refusal.status;
            body = new JsonObject();
            // The API's error body is an object with code, message and errors. Here "error" is a
            // plain string.
            body.addProperty("error", refusal.getMessage());
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject playlistItems(JsonObject playlist, Map<String, String> query) throws Refusal {
        JsonArray videos = playlist.getAsJsonArray("videos");
        int start = 0;
        // Page tokens here are plain start positions, unlike the API's opaque strings. For
        // example, maxResults 5 over 12 videos gives tokens 5, then 10, then none.
        if (query.get("pageToken") != null) {
            start = -1;
            try {
                start = Integer.parseInt(query.get("pageToken"));
            } catch (NumberFormatException ignored) {
            }
            if (start < 0 || start >= videos.size()) {
                throw new Refusal(400, "Invalid pageToken: " + query.get("pageToken"));
            }
        }
        int end = Math.min(videos.size(), start + maxResults(query));
        JsonObject response = items();
        for (int position = start; position < end; position++) {
            JsonObject video = videos.get(position).getAsJsonObject();
            String videoId = video.get("id").getAsString();
            JsonObject resourceId = new JsonObject();
            resourceId.addProperty("videoId", videoId);
            // A private video's snippet has no thumbnails.
            JsonObject snippet = video.has("private") ? new JsonObject()
                    : snippetWithThumbnail(String.format(data.get("videoThumbnail").getAsString(), videoId));
            snippet.addProperty("position", position);
            snippet.add("description", video.get("description"));
            snippet.add("resourceId", resourceId);
            response.getAsJsonArray("items").add(snippet(snippet));
        }
        if (end < videos.size()) {
            response.addProperty("nextPageToken", String.valueOf(end));
        }
        return response;
    }

    private JsonObject commentThreads(String videoId, int maxResults) throws Refusal {
        if (!videoExists(videoId)) {
            throw new Refusal(404, "The video identified by the videoId parameter could not be found.");
        }
        JsonObject response = items();
        JsonElement comments = data.getAsJsonObject("comments").get(videoId);
        for (int i = 0; comments != null && i < Math.min(maxResults, comments.getAsJsonArray().size()); i++) {
            JsonObject comment = comments.getAsJsonArray().get(i).getAsJsonObject();
            JsonObject commentSnippet = new JsonObject();
            commentSnippet.add("authorDisplayName", comment.get("author"));
            commentSnippet.add("authorProfileImageUrl", comment.get("avatar"));
            commentSnippet.add("textDisplay", comment.get("text"));
            JsonObject topLevelComment = snippet(commentSnippet);
            JsonObject threadSnippet = new JsonObject();
            threadSnippet.add("topLevelComment", topLevelComment);
            response.getAsJsonArray("items").add(snippet(threadSnippet));
        }
        return response;
    }

    private boolean videoExists(String videoId) {
        for (Map.Entry<String, JsonElement> playlist : data.getAsJsonObject("playlists").entrySet()) {
            for (JsonElement video : playlist.getValue().getAsJsonObject().getAsJsonArray("videos")) {
                if (video.getAsJsonObject().get("id").getAsString().equals(videoId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonObject playlist(String id) throws Refusal {
        JsonElement playlist = id == null ? null : data.getAsJsonObject("playlists").get(id);
        if (playlist == null) {
            throw new Refusal(404, "The playlist identified by the request could not be found: " + id);
        }
        return playlist.getAsJsonObject();
    }

    /**
     * Only negative values are refused, and 5 is the default for every call. The API caps
     * playlistItems at 50 and, for commentThreads, takes 1 to 100 with a default of 20.
     */
    private static int maxResults(Map<String, String> query) throws Refusal {
        String value = query.get("maxResults");
        try {
            int maxResults = value == null ? 5 : Integer.parseInt(value);
            if (maxResults >= 0) {
                return maxResults;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new Refusal(400, "Invalid maxResults: " + value);
    }

    /** A snippet holding the high thumbnail url. */
    private static JsonObject snippetWithThumbnail(String url) {
        JsonObject high = new JsonObject();
        high.addProperty("url", url);
        JsonObject thumbnails = new JsonObject();
        thumbnails.add("high", high);
        JsonObject snippet = new JsonObject();
        snippet.add("thumbnails", thumbnails);
        return snippet;
    }

    /** An object whose "snippet" is the given one. */
    private static JsonObject snippet(JsonObject snippet) {
        JsonObject object = new JsonObject();
        object.add("snippet", snippet);
        return object;
    }

    /** A response whose "items" holds the given ones. */
    private static JsonObject items(JsonObject... items) {
        JsonObject response = new JsonObject();
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        response.add("items", array);
        return response;
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static class Refusal extends Exception {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
