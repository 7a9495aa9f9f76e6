/*
 * Mutable holder for a single Cursor, which both constructors leave null.
 */
package unnamed;

import android.database.Cursor;

import com.google.android.gms.dynamite.zzm;

public final class CursorHolder {
    public Cursor cursor;
    public CursorHolder(zzm ignored) {
    }

    public CursorHolder() {
    }
}
