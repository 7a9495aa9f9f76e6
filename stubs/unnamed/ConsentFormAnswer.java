// Stand-in for the GDPR consent library's answer: the consent chosen and the user's location status.
package unnamed;

public class ConsentFormAnswer {
    final Consent consent;
    final ConsentStatus location;

    public ConsentFormAnswer(Consent consent, ConsentStatus location) {
        this.consent = consent;
        this.location = location;
    }

    public Consent getConsent() {
        return consent;
    }

    public ConsentStatus c() {
        return location;
    }

    /** The choices, valued as the app's consent state: 2 is personalised. */
    public enum Consent {
        UNKNOWN(0), NON_PERSONAL(1), PERSONAL(2);

        final int value;

        Consent(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static Consent of(int value) {
            for (Consent consent : values()) {
                if (consent.value == value) {
                    return consent;
                }
            }
            return UNKNOWN;
        }
    }
}
