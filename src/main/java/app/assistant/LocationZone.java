package app.assistant;

/**
 * Portée géographique d'un lieu.
 */
public enum LocationZone {
    /** Quartier de Conakry. */
    QUARTIER_CONAKRY,

    /** Ville de Guinée. */
    VILLE_GUINEE,

    /** Lieu situé dans la diaspora. */
    DIASPORA,

    /** Zone non déterminée de manière fiable. */
    AMBIGU;

    /**
     * Liste mise en cache des valeurs de l'énumération.
     */
    private static final Cb.a_2 $ENTRIES = X1.t0_2.a(values());
}
