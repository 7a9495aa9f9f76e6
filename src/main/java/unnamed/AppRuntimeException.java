/*
 * An unchecked exception that can carry a message, a cause, or both, so callers need not declare
 * it.
 */
package unnamed;

public class AppRuntimeException extends RuntimeException {

    public AppRuntimeException(String message) {
        super(message);
    }


    public AppRuntimeException(String message, Throwable source) {
        super(message, source);
    }


    public AppRuntimeException(Throwable source) {
        super(source);
    }
}
