/*
 * Handles completion of the fallback settings write that FetchListener starts after a failed first
 * fetch, and retries fetchAndActivate once.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class FetchFailureListener implements OnCompleteListener<Void> {
    public final FetchListener fetchListener;
    public final AdConfigManager configManager;

    public FetchFailureListener(FetchListener fetchListener, AdConfigManager configManager) {
        this.fetchListener = fetchListener;
        this.configManager = configManager;
    }

    @Override
    public void onComplete(@NonNull Task<Void> task) {
        // Runs whether or not the settings write succeeded; it reaches remote config back through
        // the listener chain to the AppServices stored in SetConfigListener, and passes itself on
        // so the retry result can reach AdConfigManager.
        AppServices.getRemoteConfig(this.fetchListener.setDefaultsListener.setConfigListener.analytics).fetchAndActivate()
                .addOnCompleteListener(new InitialFetchListener(this));
    }
}
