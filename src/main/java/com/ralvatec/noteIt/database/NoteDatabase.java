package com.ralvatec.noteIt.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.notes.dao.NoteDao;
import app.notes.dao.NoteDaoImpl;
import room.RoomDatabase;

/**
 * The notes database file; one instance per process.
 */
public final class NoteDatabase extends RoomDatabase {
    private static NoteDatabase instance;

    /**
     * Built during construction with this, so the DAO exists before getInstance hands the database
     * out.
     */
    private final NoteDao noteDao = new NoteDaoImpl(this);

    private NoteDatabase(Context context) {
        super(new SQLiteOpenHelper(context, "note_database", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `note_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " `title` TEXT, `description` TEXT, `subtitle` TEXT, `date_time` TEXT,"
                        + " `image_path` TEXT, `color` TEXT, `web_link` TEXT, `todo` TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Only version 1 exists.
            }
        }, "note_table");
    }

    /**
     * synchronized, so two threads calling at once can't each build an instance.
     */
    public static synchronized NoteDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so an activity passed in
            // is not held for the life of the process.
            instance = new NoteDatabase(context.getApplicationContext());
        }
        return instance;
    }

    public NoteDao noteDao() {
        return noteDao;
    }
}
