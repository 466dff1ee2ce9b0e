/*
 * Three transfer actions; $ENTRIES holds a Kotlin EnumEntries list built once from values().
 */
package app.transfer;

import kotlin.enums.EnumEntries;

public enum TransferAction {
    ENVOYER,
    SUIVRE,
    HISTORIQUE;

    private static final EnumEntries<TransferAction> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
