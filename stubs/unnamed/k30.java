// Stand-in for Firebase Remote Config's value (under its short name): a string with the source it came from (0 static, 1 default, 2 fetched).
package unnamed;

public class k30 {
    final String value;
    final int source;

    k30(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public int getSource() {
        return source;
    }

    public String a() {
        return value;
    }

    /** A static value reads as 0; any other value that is not a number throws NumberFormatException. */
    public long b() {
        return source == 0 ? 0 : Long.parseLong(value.trim());
    }
}
