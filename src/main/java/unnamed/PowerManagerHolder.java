/*
 * Looks up the system PowerManager once through the application context; the field is nullable
 * because getSystemService may return null.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

import androidx.annotation.Nullable;

public final class PowerManagerHolder {
    @Nullable
    public final PowerManager powerManager;

    public PowerManagerHolder(Context context) {
        this.powerManager = (PowerManager) context.getApplicationContext().getSystemService("power");
    }
}
