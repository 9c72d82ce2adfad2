/*
 * Turns an entry into ContentValues by writing its value with ObjectOutputStream, and rebuilds one
 * from a row by reading the data blob with ObjectInputStream. The value must be Serializable, and
 * its class must still be loadable when the row is read back.
 */
package app.cache;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * One cache_table row: a key and its value, stored as Java-serialized bytes.
 */
public class CacheEntry<T> {
    public String key;
    public T data;

    public CacheEntry(String key, T data) {
        this.key = key;
        this.data = data;
    }

    public static <T> ContentValues getContentValues(CacheEntry<T> cache) {
        ContentValues values = new ContentValues();
        values.put("key", cache.key);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream at the end of the try flushes it, which is why the bytes are taken
        // after the block.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(cache.data);
        } catch (IOException e) {
            // A value that cannot be serialized fails here, and the failure is rethrown unchecked.
            throw new IllegalArgumentException(e);
        }
        values.put("data", bytes.toByteArray());
        return values;
    }

    @SuppressWarnings("unchecked")
    public static <T> CacheEntry<T> parseCursor(Cursor c) {
        // The cursor must sit on a row that has key and data columns; getColumnIndexOrThrow throws
        // if either is missing.
        byte[] bytes = c.getBlob(c.getColumnIndexOrThrow("data"));
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            // The cast is unchecked, so a value of the wrong type only fails later, where the
            // caller uses data.
            return new CacheEntry<>(c.getString(c.getColumnIndexOrThrow("key")), (T) in.readObject());
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
