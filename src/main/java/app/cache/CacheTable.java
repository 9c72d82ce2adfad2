/*
 * Keeps CacheEntry records in the "cache_table" table on top of BaseTable, using CacheEntry's
 * static helpers to convert rows both ways and a bound "key=?" argument for each lookup by key.
 */
package app.cache;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.List;

public class CacheTable<T> extends BaseTable<CacheEntry<T>> {

    public CacheTable() {
        super(new CacheHelper());
    }


    @Override
    public String getTableName() {
        return "cache_table";
    }

    public CacheEntry<T> findByKey(String key) {
        List<CacheEntry<T>> list = query("key=?",
                new String[]{key});
        // Only the first matching row is returned, and no match gives null.
        if (list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    @Override
    public ContentValues toContentValues(CacheEntry<T> cache) {
        return CacheEntry.getContentValues(cache);
    }

    @Override
    public CacheEntry<T> fromCursor(Cursor c) {
        return CacheEntry.parseCursor(c);
    }

    /**
     * 判断是否存在该Key
     */
    public boolean existsByKey(String key) {
        return count("key=?", new String[]{key}) > 0;
    }
}
