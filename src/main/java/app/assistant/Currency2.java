/*
 * Enumerates the two supported currencies, GNF and EUR, with cached entries.
 */
package app.assistant;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** Devises prises en charge. */
public enum Currency2 {
    GNF, EUR;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
