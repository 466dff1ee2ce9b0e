package app.airtime;

import app.math.EnumEntryLists;
import kotlin.enums.EnumEntries;

public enum PaymentStatus {
    FORMULAIRE,
    EN_COURS,
    CONFIRMEE,
    ECHOUEE,
    ATTENTE_LONGUE;

    /**
     * Ordinals follow declaration order and index PaymentStatusSwitchMap.statusMapping.
     */
    private static final EnumEntries entries = EnumEntryLists.of(values());
}
