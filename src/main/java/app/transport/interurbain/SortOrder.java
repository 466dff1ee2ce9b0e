package app.transport.interurbain;

import X1.t0_2;

import app.util.EnumEntriesList;

public enum SortOrder {

    /**
     * The label is the displayed text; it differs from the constant name only in letter case.
     */
    HEURE("Heure"),
    PRIX("Prix");

    private static final EnumEntriesList $ENTRIES = t0_2.a(values());
    private final String label;

    SortOrder(String label) {
        this.label = label;
    }

    public static EnumEntriesList getEntries() {
        return $ENTRIES;
    }

    public final String getLabel() {
        return this.label;
    }
}
