package unnamed;

import android.content.Context;

/**
 * Keeps the base context handed to the Application before it is attached.
 */
public class ContextHelper {
    public static Context baseContext;

    public static void install(Context base) {
        // Each call replaces the stored context; it is null before the first call.
        baseContext = base;
    }
}
