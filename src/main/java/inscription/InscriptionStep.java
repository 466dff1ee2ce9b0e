package inscription;

/**
 * Declaration order sets the ordinals that both switch maps index.
 */
public enum InscriptionStep {
    NUMERO,
    CODE,
    IDENTITE,
    MOT_DE_PASSE,
    PIN,
    BIENVENUE;

    private static final Cb.a_2 ENTRIES = X1.t0_2.a(values());

    InscriptionStep() {
    }
}
