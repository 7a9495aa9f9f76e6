// Stand-in for the GDPR consent library's location status: whether the user is in the EEA, as far as can be told.
package unnamed;

public enum ConsentStatus {
    IN_EAA_OR_UNKNOWN
}
