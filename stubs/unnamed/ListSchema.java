// Stand-in for protobuf's ListFieldSchema as the measurement SDK renamed it: the list fields of a message at their offsets.
package unnamed;

public abstract class ListSchema {
    protected ListSchema(Object unused) {
    }

    public abstract void makeImmutableAt(Object message, long offset);

    public abstract void mergeListAt(Object message, Object other, long offset);
}
