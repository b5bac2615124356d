// Stand-in for the Firebase Realtime Database client: a path into the JSON tree of the database
// file. A listener gets that path's subtree once, on the main thread, as the real client
// delivers its first value.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class DatabaseReference {
    private final String file;
    private final String path;

    DatabaseReference(String file, String path) {
        this.file = file;
        this.path = path;
    }

    /**
     * The file is read at once on the calling thread, and the listener fires a single time with
     * that content. Firebase instead keeps calling it on every later change until the listener is
     * removed.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        try {
            final JsonElement value = read();
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDataChange(new DataSnapshot(value));
                }
            });
        } catch (Exception e) {
            final DatabaseError error = new DatabaseError("Cannot read " + file + ": " + e);
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancelled(error);
                }
            });
        }
        return listener;
    }

    private JsonElement read() throws Exception {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            JsonElement node = new JsonParser().parse(reader);
            for (String key : path.split("/")) {
                if (!key.isEmpty()) {
                    node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
                }
            }
            return node;
        }
    }
}
