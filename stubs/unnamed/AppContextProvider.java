// Stand-in for Taboola's global context holder: keeps the application context it is given.
package unnamed;

import android.content.Context;

public final class AppContextProvider {
    private static final AppContextProvider INSTANCE = new AppContextProvider();

    private Context context;

    public static AppContextProvider getInstance() {
        return INSTANCE;
    }

    public synchronized void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized Context getContext() {
        return context;
    }
}
