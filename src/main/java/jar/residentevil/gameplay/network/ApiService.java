/*
 * Declares the three YouTube Data API GET calls as Retrofit methods that return Single, each
 * taking the API key as its last query parameter. The paths are relative to the Retrofit base URL,
 * so ApiClient decides which server answers. Each Single sends its request when subscribed and
 * emits one parsed response or an error.
 */
package jar.residentevil.gameplay.network;

import io.reactivex.Single;

import jar.residentevil.gameplay.network.model.cartoon_model.PlaylistItemsResponse;
import jar.residentevil.gameplay.network.model.comment_model.CommentsBaseResponse;
import jar.residentevil.gameplay.network.model.playlistinfo_model.PlaylistInfoResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The YouTube Data API v3 calls the app makes. A null pageToken is left out of the request.
 */
public interface ApiService {

    /**
     * Comment threads for one video, up to maxResults of them; part chooses which resource parts
     * the reply fills.
     */
    @GET("commentThreads")
    Single<CommentsBaseResponse> fetchVideoComments(@Query("part") String part,
                                                    @Query("videoId") String videoId,
                                                    @Query("maxResults") int maxResults,
                                                    @Query("key") String key);

    /**
     * Details of the playlist with the given id; the snippet part carries its thumbnails.
     */
    @GET("playlists")
    Single<PlaylistInfoResponse> fetchPlaylistInfo(@Query("part") String part,
                                                   @Query("id") String id,
                                                   @Query("key") String key);

    /**
     * One page of a playlist's items. Passing the nextPageToken from the previous reply selects
     * the following page.
     */
    @GET("playlistItems")
    Single<PlaylistItemsResponse> fetchPlaylistItems(@Query("part") String part,
                                                     @Query("playlistId") String playlistId,
                                                     @Query("maxResults") int maxResults,
                                                     @Query("pageToken") String pageToken,
                                                     @Query("key") String key);
}
