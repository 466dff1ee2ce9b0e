/*
 * Two kinds of target, APPAREIL and CARTE; AutoCentreUpdater uses APPAREIL.
 */
package app.maps;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TargetKind {
    APPAREIL,
    CARTE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    TargetKind() {
    }
}
