package app.assistant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Nature d'un élément reconnu : intention ou lieu.
 */
public enum IntentKind {
    /** Intention de l'utilisateur. */
    INTENTION,

    /** Information de lieu. */
    LIEU;

    /**
     * Liste mise en cache des valeurs de l'énumération.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
