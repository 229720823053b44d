/*
 * Keeps favorites and a single history entry in a local SQLite database through SQLiteOpenHelper,
 * and onCreate builds three tables. Any version change drops all three tables and rebuilds them,
 * so stored rows do not survive an upgrade. Each write runs in its own transaction that is marked
 * successful only after every step completes. Errors are logged and swallowed, so callers never
 * receive an exception. Reads return an empty list, false or a built-in default JSON string on
 * failure.
 */
package com.lorvemex.gogodrama.dramania.kdrama.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lorvemex.gogodrama.dramania.kdrama.type.AnimeInfo;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CagaAnimeDatabaseHelper extends SQLiteOpenHelper {


    /**
     * Raising this number makes onUpgrade run on existing installs, which wipes all three tables.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "cagdramaDb.db";

    private static final String TABLE_FAVORITE = "favorites";
    private static final String KEY_FAVORITE_ID = "id";
    private static final String KEY_FAVORITE_NAME = "name";
    private static final String KEY_FAVORITE_GENRES = "genres";
    private static final String KEY_FAVORITE_DESCRIPTION = "description";
    private static final String KEY_FAVORITE_IMAGE = "image";
    private static final String KEY_FAVORITE_STATUS = "status";
    private static final String KEY_FAVORITE_PERMALINK = "permalink";


    private static final String TABLE_VIEWED = "views";
    private static final String KEY_VIEWED_ID = "id";
    private static final String KEY_VIEWED_PARENT_PERMALINK = "parent_permalink";
    private static final String KEY_VIEWED_PERMALINK = "permalink";

    private static final String TABLE_HISTORY = "history";
    private static final String KEY_HISTORY_ID = "id";
    private static final String KEY_HISTORY_NAME = "name";
    private static final String KEY_HISTORY_PERMALINK = "permalink";

    public CagaAnimeDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each table uses an autoincrement id; the permalink columns have no UNIQUE constraint, so
        // the writers keep one row per permalink by deleting before inserting.
        String CREATE_FAVORITE_TABLE = "CREATE TABLE " + TABLE_FAVORITE +
                "(" +
                KEY_FAVORITE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + " NOT NULL," +
                KEY_FAVORITE_NAME + " TEXT," +
                KEY_FAVORITE_GENRES + " TEXT," +
                KEY_FAVORITE_DESCRIPTION + " TEXT," +
                KEY_FAVORITE_IMAGE + " TEXT," +
                KEY_FAVORITE_STATUS + " TEXT," +
                KEY_FAVORITE_PERMALINK + " TEXT" +
                ")";

        String CREATE_VIEWED_TABLE = "CREATE TABLE " + TABLE_VIEWED +
                "(" +
                KEY_VIEWED_ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + " NOT NULL," +
                KEY_VIEWED_PARENT_PERMALINK + " TEXT," +
                KEY_VIEWED_PERMALINK + " TEXT" +
                ")";

        String CREATE_HISTORY_TABLE = "CREATE TABLE " + TABLE_HISTORY +
                "(" +
                KEY_HISTORY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + " NOT NULL," +
                KEY_HISTORY_NAME + " TEXT," +
                KEY_HISTORY_PERMALINK + " TEXT" +
                ")";

        db.execSQL(CREATE_FAVORITE_TABLE);
        db.execSQL(CREATE_VIEWED_TABLE);
        db.execSQL(CREATE_HISTORY_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops the three tables and recreates them through onCreate, so every favorite and
        // history row is lost.
        if (oldVersion != newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORITE);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_VIEWED);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_HISTORY);
            onCreate(db);
        }
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
    }

    /*
     * TABLE_FAVORITE CRUD OPRATIONS
     */
    public void addAnimeInfo(AnimeInfo favorite) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_FAVORITE_NAME, favorite.getName());
            values.put(KEY_FAVORITE_GENRES, favorite.getGenres());
            values.put(KEY_FAVORITE_DESCRIPTION, favorite.getDescription());
            values.put(KEY_FAVORITE_IMAGE, favorite.getImage());
            values.put(KEY_FAVORITE_STATUS, favorite.getStatus());
            values.put(KEY_FAVORITE_PERMALINK, favorite.getPermalink());

            // Deleting rows with the same permalink before inserting leaves at most one favorite
            // per permalink, now under a fresh id. Both steps share the transaction, so a failed
            // insert also rolls back the delete.
            db.delete(TABLE_FAVORITE, KEY_FAVORITE_PERMALINK + " = ?", new String[]{favorite.getPermalink()});
            db.insertOrThrow(TABLE_FAVORITE, null, values);

            // Without this mark, endTransaction rolls back everything done since beginTransaction.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // The caller cannot tell that the favorite was not saved; the failure only reaches the
            // log.
            Log.d("DATABASE", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
        }
    }


    /*
     * TABLE_HISTORY CRUD OPRATIONS
     */
    public void addLastAnimeInfo(String name, String permalink) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_HISTORY_NAME, name);
            values.put(KEY_HISTORY_PERMALINK, permalink);

            // Emptying the table before each insert keeps at most one row, so history holds only
            // the latest name and permalink.
            db.delete(TABLE_HISTORY, null, null);

            db.insertOrThrow(TABLE_HISTORY, null, values);

            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("DATABASE", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
        }
    }

    public String getLastAnimeInfo() {
        // Default result, returned when the table is empty or the query fails.
        String animeInfoJson = "{\"name\":\"Naruto Shippuden\",\"permalink\":\"naruto-shippuden\"}";
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            // An empty column array selects all columns; the limit of 30 has no effect on the
            // result, since only the first row is read.
            Cursor cursor = db.query(
                    false,
                    TABLE_HISTORY,
                    new String[]{},
                    null,
                    null,
                    null,
                    null,
                    null,
                    "30"
            );
            try {
                if (cursor.moveToFirst()) {
                    AnimeInfo animeInfo = new AnimeInfo();
                    animeInfo.setName(cursor.getString(cursor.getColumnIndex(KEY_HISTORY_NAME)));
                    animeInfo.setPermalink(cursor.getString(cursor.getColumnIndex(KEY_HISTORY_PERMALINK)));

                    Log.d("DATA", animeInfo.toString());
                    // JSONObject.quote escapes and wraps each value, so a name such as a"b becomes
                    // "a\"b" and the JSON stays valid. A null name throws here, and the catch
                    // below leads to the default being returned.
                    animeInfoJson = "{\"permalink\":" + JSONObject.quote(animeInfo.getPermalink()) + ", \"name\":" + JSONObject.quote(animeInfo.getName().toString()) + "}";
                    return animeInfoJson;
                }
            } finally {
                // Closes the cursor on both the early return and the fall-through path.
                cursor.close();
            }
        } catch (Exception e) {
            Log.d("DATABASE", "Error while trying to add post to database");
        }
        return animeInfoJson;
    }

    /*
     * TABLE_FAVORITE CRUD OPRATIONS
     */
    public void deleteAnimeInfo(String permalink) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Removes every row with that permalink; a permalink that is not stored deletes
            // nothing and raises no error.
            db.delete(TABLE_FAVORITE, KEY_FAVORITE_PERMALINK + " = ?", new String[]{permalink});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.d("DATABASE", "Error while trying to add post to database");
        } finally {
            db.endTransaction();
        }
    }


    public List<AnimeInfo> getAllAnimeInfo() {
        List<AnimeInfo> favorites = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        try {
            // No ORDER BY is given, so rows come in whatever order SQLite yields, and favorites
            // beyond the first 30 are stored but never returned.
            Cursor cursor = db.query(false, TABLE_FAVORITE, new String[]{}, null, null, null, null, null, "30");
            try {
                while (cursor.moveToNext()) {
                    AnimeInfo favorite = new AnimeInfo();
                    favorite.setName(cursor.getString(cursor.getColumnIndex(KEY_FAVORITE_NAME)));
                    favorite.setGenres(cursor.getString(cursor.getColumnIndex(KEY_FAVORITE_GENRES)));
                    favorite.setDescription(cursor.getString(cursor.getColumnIndex(KEY_FAVORITE_DESCRIPTION)));
                    favorite.setImage(cursor.getString(cursor.getColumnIndex(KEY_FAVORITE_IMAGE)));
                    favorite.setPermalink(cursor.getString(cursor.getColumnIndex(KEY_FAVORITE_PERMALINK)));
                    favorite.setStatus(cursor.getString(cursor.getColumnIndex(KEY_FAVORITE_STATUS)));

                    Log.d("DATA", favorite.toString());
                    favorites.add(favorite);
                }
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            // On an error partway through, the favorites collected so far are still returned.
            Log.d("DATABASE", "Error while trying to add post to database");
        }
        return favorites;
    }

    public boolean isAnimeInfoExist(String permalink) {
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            // Null columns select all of them; a limit of 1 suffices because only existence
            // matters.
            Cursor cursor = db.query(
                    false,
                    TABLE_FAVORITE,
                    null,
                    KEY_FAVORITE_PERMALINK + " = ?",
                    new String[]{permalink},
                    null,
                    null,
                    null,
                    "1"
            );
            try {

                // With the limit of 1, the count here is only ever 0 or 1.
                return cursor.getCount() > 0;
            } finally {
                cursor.close();
            }
        } catch (Exception e) {
            Log.d("DATABASE", "Error while trying to add post to database");
        }
        // A failed query is reported as "not a favorite".
        return false;
    }


}
