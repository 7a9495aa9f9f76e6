// Stand-in for Firebase Performance (the factory of traces, under its short name): makes named Trace objects.
package unnamed;

import com.google.firebase.perf.metrics.Trace;

public class l20 {
    static final l20 instance = new l20();

    public static l20 c() {
        return instance;
    }

    public Trace e(String name) {
        return new Trace(name);
    }
}
