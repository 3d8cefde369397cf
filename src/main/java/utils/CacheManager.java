package utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The chips of the computer players (and a copy of the local player's), kept in the app's SQLite
 * database. A player is a map with the String entries "_id", "name", "image" (avatar number from
 * 1) and "chips".
 */
public class CacheManager extends SQLiteOpenHelper {
    static final String TABLE = "players";
    // The computer players written when the database is created.
    static final String[] NAMES = {"Alex", "Maria", "Sam", "Nina", "Leo", "Rosa"};
    static final long START_CHIPS = 100000L;

    public CacheManager(Context context) {
        super(context, "tonk.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id TEXT PRIMARY KEY, name TEXT, image TEXT, chips INTEGER NOT NULL DEFAULT 0)");
        for (int i = 0; i < NAMES.length; i++) {
            ContentValues values = new ContentValues();
            values.put("_id", String.valueOf(101 + i));
            values.put("name", NAMES[i]);
            values.put("image", String.valueOf(i + 1));
            values.put("chips", START_CHIPS);
            db.insert(TABLE, null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Returns null when no player has this id.
    public HashMap<String, String> getPlayer(String id) {
        ArrayList<HashMap<String, String>> players = query("_id = ?", new String[]{id});
        return players.isEmpty() ? null : players.get(0);
    }

    // The computer players, in id order.
    public ArrayList<HashMap<String, String>> getPlayers() {
        return query("image IS NOT NULL", null);
    }

    public void insertChips(String id, long chips) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("chips", chips);
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.insert(TABLE, null, values);
        }
    }

    public void deleteChips(String id) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLE, "_id = ?", new String[]{id});
        }
    }

    // Adds the amount to the player's chips, or subtracts it when add is false.
    public void updateChips(String id, long amount, boolean add) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.execSQL("UPDATE " + TABLE + " SET chips = chips + ? WHERE _id = ?", new Object[]{add ? amount : -amount, id});
        }
    }

    private ArrayList<HashMap<String, String>> query(String selection, String[] args) {
        ArrayList<HashMap<String, String>> players = new ArrayList<>();
        try (SQLiteDatabase db = getReadableDatabase();
                Cursor cursor = db.query(TABLE, new String[]{"_id", "name", "image", "chips"}, selection, args, null, null, "_id")) {
            while (cursor.moveToNext()) {
                HashMap<String, String> player = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    player.put(cursor.getColumnName(i), cursor.getString(i));
                }
                players.add(player);
            }
        }
        return players;
    }
}
