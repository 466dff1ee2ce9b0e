/*
 * Three search states in declaration order, CHERCHE, ENTREVU then STABLE, also exposed as
 * $ENTRIES.
 */
package app.ui.composables;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SearchPhase {
    CHERCHE,
    ENTREVU,
    STABLE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    SearchPhase() {}
}
