// Stand-in for Firebase's LibraryVersion as the SDK renamed it: a library name and its version.
package unnamed;

public final class VersionEntry {
    public final String name;
    public final String version;

    private VersionEntry(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static VersionEntry create(String name, String version) {
        return new VersionEntry(name, version);
    }
}
