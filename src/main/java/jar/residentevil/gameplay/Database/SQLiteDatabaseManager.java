/*
 * Keeps favorite videos in a single SQLite table keyed by an autoincrement id, with the video id
 * stored as a plain text column. Callers check for a video with searchForFavorite, which gives
 * back the row id that deleteFavorite needs, and add rows with insertData. getAllFavorites reads
 * every row back in id order, so favorites come out oldest first. Each method that opens a cursor
 * closes it before returning.
 */
package jar.residentevil.gameplay.Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import jar.residentevil.gameplay.network.model.cartoon_model.Favorite;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the user's favorite videos in a local table, one row per video.
 */
public class SQLiteDatabaseManager extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "favorites.db";
    private static final String TABLE_NAME = "favorites";

    public SQLiteDatabaseManager(Context context) {
        // Schema version 1; raising it runs onUpgrade, which drops the table and every stored
        // favorite with it.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // video_id has no unique constraint, so storing the same video twice gives two rows, and
        // searchForFavorite then returns whichever of them the query yields first.
        db.execSQL("CREATE TABLE " + TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " img_url TEXT, title TEXT, description TEXT, video_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }

    /**
     * Stores the favorite and gives the new row's id, or -1 if it could not be stored.
     */
    public int insertData(Favorite favorite) {
        ContentValues values = new ContentValues();
        values.put("img_url", favorite.getImgUrl());
        values.put("title", favorite.getTitle());
        values.put("description", favorite.getDesc());
        values.put("video_id", favorite.getVideoId());
        // SQLiteDatabase.insert returns the new row id as a long, or -1 on failure, and the cast
        // keeps -1 as -1.
        return (int) getWritableDatabase().insert(TABLE_NAME, null, values);
    }

    /**
     * Gives the row id of the stored video, or -1 when it is not a favorite.
     */
    public int searchForFavorite(String videoId) {
        Cursor cursor = getReadableDatabase().query(TABLE_NAME, new String[]{"id"}, "video_id = ?",
                new String[]{videoId}, null, null, null);
        try {
            // moveToFirst is false when nothing matches, which gives -1; AUTOINCREMENT ids start
            // at 1, so -1 never matches a real row.
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        } finally {
            cursor.close();
        }
    }

    /**
     * Deletes by row id, not by video id; an id with no row deletes nothing and raises no error.
     */
    public void deleteFavorite(int rowId) {
        getWritableDatabase().delete(TABLE_NAME, "id = ?", new String[]{String.valueOf(rowId)});
    }

    public List<Favorite> getAllFavorites() {
        List<Favorite> favorites = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_NAME,
                new String[]{"img_url", "title", "description", "video_id"}, null, null, null, null, "id");
        try {
            while (cursor.moveToNext()) {
                favorites.add(new Favorite(cursor.getString(0), cursor.getString(1),
                        cursor.getString(2), cursor.getString(3)));
            }
        } finally {
            cursor.close();
        }
        return favorites;
    }
}
