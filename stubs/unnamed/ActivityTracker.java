// Stand-in for the ads SDK's activity tracker, as ActivityLifecycleBridge names it.
package unnamed;

public class ActivityTracker {
}
