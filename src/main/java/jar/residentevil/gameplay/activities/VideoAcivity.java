/*
 * Plays one YouTube video in a WebView by loading the embed page for the video id passed in the
 * intent under the videoIDIntent key.
 */
package jar.residentevil.gameplay.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import jar.residentevil.gameplay.R;

/**
 * Plays one video in YouTube's embedded player.
 */
public class VideoAcivity extends AppCompatActivity {
    private static final String EMBED_URL = "https://www.youtube.com/embed/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        WebView webView = findViewById(R.id.webView);
        // The embedded player runs on JavaScript and would not play with scripting off.
        webView.getSettings().setJavaScriptEnabled(true);
        // A missing extra is joined as the text "null", which loads an embed page for no real
        // video.
        webView.loadUrl(EMBED_URL + getIntent().getStringExtra(getString(R.string.videoIDIntent)));
    }
}
