/*
 * Stand-in for the system's media store, which the host lacks: keeps each inserted row in memory
 * and stores its bytes in <external storage>/<RELATIVE_PATH>/<DISPLAY_NAME>. Registered under
 * MediaStore.AUTHORITY by Host.registerMediaStore().
 */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;

public class MediaStoreProvider extends ContentProvider {
    public final Map<Uri, ContentValues> rows = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri row = ContentUris.withAppendedId(uri, rows.size() + 1);
        rows.put(row, new ContentValues(values));
        return row;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = rows.get(uri);
        if (row == null) {
            throw new FileNotFoundException(uri.toString());
        }
        File dir = new File(Environment.getExternalStorageDirectory(), row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        dir.mkdirs();
        File file = new File(dir, row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = rows.get(uri);
        if (row == null) {
            return 0;
        }
        // Only IS_PENDING is copied and the selection is ignored, whereas the real media store
        // updates each given column.
        row.put(MediaStore.MediaColumns.IS_PENDING, values.getAsInteger(MediaStore.MediaColumns.IS_PENDING));
        return 1;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Every query gives null in this stub, unlike the real media store, which returns a cursor
        // of matching rows.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        ContentValues row = rows.get(uri);
        return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return rows.remove(uri) == null ? 0 : 1;
    }
}
