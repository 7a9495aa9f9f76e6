// Stand-in for protobuf's Utf8.UnpairedSurrogateException as the ads SDK renamed it.
package unnamed;

public class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int length) {
        super("Unpaired surrogate at index " + index + " of " + length);
    }
}
