/*
 * Defines two sort choices, by time and by price, each with a display label.
 */
package app.transport.interurbain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SortOrder {

    HEURE("Heure"),
    PRIX("Prix");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String label;

    SortOrder(String label) {
        this.label = label;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return this.label;
    }

    /**
     * Returns the same label as getLabel, so the two getters are interchangeable.
     */
    public final String libelle() {
        return this.label;
    }
}
