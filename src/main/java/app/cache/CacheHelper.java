/*
 * Opens cache.db at schema version 1 using the application object from AngApplication, so the
 * helper can be built without a Context argument.
 */
package app.cache;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.v2ray.ang.AngApplication;

/**
 * The app's cache database: cache_table holds one serialized value per key.
 */
public class CacheHelper extends SQLiteOpenHelper {

    public CacheHelper() {
        super(AngApplication.Companion.get(), "cache.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // key has no unique constraint, so inserting the same key twice stores two rows.
        db.execSQL("CREATE TABLE cache_table (_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT, data BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
