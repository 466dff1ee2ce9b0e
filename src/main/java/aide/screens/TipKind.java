package aide.screens;

import app.math.EnumEntriesFactory;
import app.util.EnumEntriesList;

public enum TipKind {
    INFO, ASTUCE, DANGER, SUCCES;

    /**
     * Built once from values(), which lists constants in declaration order.
     */
    private static final EnumEntriesList ENTRIES = EnumEntriesFactory.entriesOf(values());

    TipKind() {
    }

}
