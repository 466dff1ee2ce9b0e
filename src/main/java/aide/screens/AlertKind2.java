package aide.screens;

import app.math.EnumEntriesFactory;
import app.util.EnumEntriesList;

public enum AlertKind2 {
    INFO, ASTUCE, SUCCES, AVERTISSEMENT;

    /**
     * Built once from values(), which lists constants in declaration order.
     */
    private static final EnumEntriesList ENTRIES = EnumEntriesFactory.entriesOf(values());

    AlertKind2() {
    }

}
