/*
 * Stores studied health entries in health_study.db. Each save opens a fresh helper, writes one row
 * and closes the helper again. resource_id is UNIQUE and the insert uses REPLACE. Saving the same
 * entry again therefore deletes its old row and inserts a new one with a higher _id.
 */
package unnamed;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelvivel.base.app.BaseMainApp;
import com.pelvivel.beauty.db.entity.HealthStudyDoneEntity;

/** The studied health entries, one record per entry, in the app's SQLite database. */
public final class StudyRecordManager {
    private static final String TABLE = "health_study_done";

    private StudyRecordManager() {
    }

    /**
     * A new helper is built on every call. onCreate runs only when the database file has not been
     * created yet.
     */
    private static SQLiteOpenHelper open() {
        return new SQLiteOpenHelper(BaseMainApp.getContext(), "health_study.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // AUTOINCREMENT never reuses an _id, so a record saved again always gets a larger
                // _id than any row before it.
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, resource_id INTEGER UNIQUE, title TEXT, cover TEXT, remark TEXT, source_image TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Saves the record; studying an entry again makes its record the latest. */
    public static void save(HealthStudyDoneEntity entity) {
        ContentValues values = new ContentValues();
        // The row is keyed by resource_id, so the other columns of an earlier record for the same
        // entry are replaced in full.
        values.put("resource_id", entity.getResourceId());
        values.put("title", entity.getTitle());
        values.put("cover", entity.getCover());
        values.put("remark", entity.getRemark());
        values.put("source_image", entity.getSourceImage());
        SQLiteOpenHelper helper = open();
        try {
            // insertWithOnConflict reports a failed insert by returning -1 rather than throwing.
            helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } finally {
            // Closing in finally releases the database even when opening or writing fails.
            helper.close();
        }
    }
}
