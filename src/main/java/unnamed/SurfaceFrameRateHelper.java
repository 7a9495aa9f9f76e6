/*
 * Asks a Surface for a frame rate through the API 30 setFrameRate call. A rate of zero uses
 * default compatibility, and any other rate is marked as fixed-source. An IllegalStateException
 * from the surface is logged and not rethrown.
 */
package unnamed;

import android.view.Surface;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

import com.google.android.gms.internal.ads.zzdw;

@RequiresApi(30)
public final class SurfaceFrameRateHelper {

    @DoNotInline
    public static void setSurfaceFrameRate(Surface surface, float frameRate) {
        int compatibility = frameRate == 0.f ? Surface.FRAME_RATE_COMPATIBILITY_DEFAULT : Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE;
        try {
            surface.setFrameRate(frameRate, compatibility);
        } catch (IllegalStateException e) {
            zzdw.zzc("VideoFrameReleaseHelper", "Failed to call Surface.setFrameRate", e);
        }
    }
}
