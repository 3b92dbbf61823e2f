/*
 * A lazily created singleton SQLiteOpenHelper on songs.db, holding two tables with the same
 * schema. Each row holds a song code as primary key, an update time and the whole entity
 * serialized by Gson. Inserts replace any row with the same code, so playing or downloading a song
 * again refreshes its time and data instead of adding a row. Queries decode every row back into
 * the requested class, newest updateTime first. All public data methods are synchronized on the
 * instance.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.pelvivel.base.app.BaseMainApp;
import com.pelvivel.beauty.db.entity.BaseSongEntity;
import com.pelvivel.beauty.db.entity.LatestPlaySongs;
import com.pelvivel.beauty.db.entity.SongLibraryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The local song database: recently played songs and downloaded songs, one row per song code,
 * read back newest first.
 */
public class SongDatabaseManager extends SQLiteOpenHelper {
    private static final String LATEST = "latest_play_songs";
    private static final String LIBRARY = "song_library";
    /**
     * volatile makes the double-checked locking in getInstance safe, so no thread sees a partly
     * built instance.
     */
    private static volatile SongDatabaseManager instance;
    private final Gson gson = new Gson();

    private SongDatabaseManager() {
        super(BaseMainApp.getContext(), "songs.db", null, 1);
    }

    public static SongDatabaseManager getInstance() {
        if (instance == null) {
            synchronized (SongDatabaseManager.class) {
                if (instance == null) {
                    instance = new SongDatabaseManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both tables get the same three columns, which lets insert and query serve either of
        // them.
        for (String table : new String[]{LATEST, LIBRARY}) {
            db.execSQL("CREATE TABLE " + table + " (code TEXT PRIMARY KEY, updateTime INTEGER, data TEXT)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void insertLatestPlaySongs(LatestPlaySongs song) {
        insert(LATEST, song);
    }

    public synchronized void insertSongLibrary(SongLibraryEntity song) {
        insert(LIBRARY, song);
    }

    public synchronized boolean isSongDownloaded(String code) {
        // Binding the code as a selection argument keeps it out of the SQL text.
        // try-with-resources closes the cursor.
        try (Cursor c = getReadableDatabase().query(LIBRARY, new String[]{"code"}, "code = ?", new String[]{code}, null, null, null)) {
            // Any matching row counts as downloaded.
            return c.moveToFirst();
        }
    }

    public synchronized List<SongLibraryEntity> queryDownloadSongs() {
        return query(LIBRARY, SongLibraryEntity.class);
    }

    public synchronized List<LatestPlaySongs> queryLatestPlaySongs() {
        return query(LATEST, LatestPlaySongs.class);
    }

    private void insert(String table, BaseSongEntity song) {
        // A null song or a song without a code is skipped silently, since the code is the row key.
        if (song == null || song.getCode() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("code", song.getCode());
        values.put("updateTime", song.getUpdateTime());
        values.put("data", gson.toJson(song));
        // CONFLICT_REPLACE deletes an existing row with the same code before inserting the new
        // one.
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private <T> List<T> query(String table, Class<T> type) {
        List<T> list = new ArrayList<>();
        // Only the JSON column is read, ordered by updateTime descending.
        try (Cursor c = getReadableDatabase().query(table, new String[]{"data"}, null, null, null, null, "updateTime DESC")) {
            while (c.moveToNext()) {
                // Gson rebuilds each entity from its JSON by field name into the requested class.
                list.add(gson.fromJson(c.getString(0), type));
            }
        }
        return list;
    }
}
