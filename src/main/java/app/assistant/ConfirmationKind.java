package app.assistant;

/**
 * Final-step confirmation; PIN steps also pass "pin" to their ApiCall.
 */
public enum ConfirmationKind {
    // Confirmation par code PIN
    PIN,
    // Confirmation par consentement explicite
    CONSENTEMENT;
}
