package unnamed;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzapy;

/*
 * zzapy that reports the stored activity as started to the given lifecycle callbacks.
 */
public final class ActivityLifecycleBridge implements zzapy {
   public final Activity activity;

   public ActivityLifecycleBridge(ActivityTracker tracker, Activity activity) {
      // The tracker argument is not kept.
      this.activity = activity;
   }

   @Override
   public final void zza(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
      // Always reports a start for the stored activity, whatever its actual state.
      activityLifecycleCallbacks.onActivityStarted(this.activity);
   }
}
