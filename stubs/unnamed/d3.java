// Stand-in for Amplitude (its entry point, under its short name): hands out the one client.
package unnamed;

public class d3 {
    static final j3 client = new j3();

    public static j3 a() {
        return client;
    }
}
