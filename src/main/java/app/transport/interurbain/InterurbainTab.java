/*
 * Lists the two tabs, search first, which are selected through ReservationScreenModel.selectTab.
 */
package app.transport.interurbain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InterurbainTab {

    RECHERCHER,

    MES_TRAJETS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
