// Stand-in for the ads SDK's application component as it was renamed: the providers that feature components take from it.
package unnamed;

import com.google.android.gms.internal.ads.zzhfc;

public class AppComponent {
    private final zzhfc gmsCoreFeatureFlags;
    private final zzhfc scheduler;
    private final zzhfc signalExecutor;
    private final zzhfc signalScheduler;
    private final zzhfc identifierExecutor;

    public AppComponent(zzhfc gmsCoreFeatureFlags, zzhfc scheduler, zzhfc signalExecutor, zzhfc signalScheduler, zzhfc identifierExecutor) {
        this.gmsCoreFeatureFlags = gmsCoreFeatureFlags;
        this.scheduler = scheduler;
        this.signalExecutor = signalExecutor;
        this.signalScheduler = signalScheduler;
        this.identifierExecutor = identifierExecutor;
    }

    public static zzhfc getGmsCoreFeatureFlagsProvider(AppComponent c) {
        return c.gmsCoreFeatureFlags;
    }

    public static zzhfc getSchedulerProvider(AppComponent c) {
        return c.scheduler;
    }

    public static zzhfc getSignalExecutorProvider(AppComponent c) {
        return c.signalExecutor;
    }

    public static zzhfc getSignalSchedulerProvider(AppComponent c) {
        return c.signalScheduler;
    }

    public static zzhfc getIdentifierExecutorProvider(AppComponent c) {
        return c.identifierExecutor;
    }
}
