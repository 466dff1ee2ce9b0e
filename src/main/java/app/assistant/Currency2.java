package app.assistant;

/** Devises prises en charge. */
public enum Currency2 {
    /**
     * Only GNF and EUR exist; adding one changes values().length.
     */
    GNF, EUR;
    private static final Cb.a_2 $ENTRIES = X1.t0_2.a(values());
}
