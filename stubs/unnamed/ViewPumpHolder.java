// Stand-in for ViewPump's static entry points under this app's name; hands on to ViewPump 2.0.3.
package unnamed;

import io.github.inflationx.viewpump.ViewPump;

public final class ViewPumpHolder {
    private ViewPumpHolder() {
    }

    public static void init(ViewPump viewPump) {
        ViewPump.init(viewPump);
    }

    public static ViewPump.Builder builder() {
        return ViewPump.builder();
    }
}
