package aide.screens;

import app.math.EnumEntriesFactory;
import app.util.EnumEntriesList;

public enum NoticeKind {
    INFO, SUCCES, ASTUCE, AVERTISSEMENT;

    /**
     * Built once from values(), which lists constants in declaration order.
     */
    private static final EnumEntriesList ENTRIES = EnumEntriesFactory.entriesOf(values());

    NoticeKind() {
    }

}
