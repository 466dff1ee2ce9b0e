package app.assistant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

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
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
