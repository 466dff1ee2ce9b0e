package app.transfer;

import app.math.Enums;

import kotlin.enums.EnumEntries;

public enum TransferAction {
    ENVOYER,
    SUIVRE,
    HISTORIQUE;

    /**
     * Built once from values(), so entries follow declaration order.
     */
    private static final EnumEntries<TransferAction> $ENTRIES = Enums.entriesOf(values());
}
