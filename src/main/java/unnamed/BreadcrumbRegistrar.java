package unnamed;

import androidx.annotation.Nullable;

/** Breadcrumb listener that only logs that no handler could be registered. */
public class BreadcrumbRegistrar implements BreadcrumbListener {

    @Override
    public void register(@Nullable Breadcrumb breadcrumb) {

        // Only logs; the breadcrumb is ignored and may be null.
        Logger.log("BreadcrumbRegistrar", "Could not register handler for breadcrumbs events.");
    }
}
