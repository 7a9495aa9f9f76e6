// Stand-in for the GDPR consent library's form error: why the consent form could not be shown.
package unnamed;

public class ConsentFormError {
    final String message;

    public ConsentFormError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
