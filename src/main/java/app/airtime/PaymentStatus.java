/*
 * Lists the five payment states; PaymentStatusSwitchMap turns their ordinals into switch indexes.
 */
package app.airtime;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentStatus {
    FORMULAIRE,
    EN_COURS,
    CONFIRMEE,
    ECHOUEE,
    ATTENTE_LONGUE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
