/*
 * Defines two payment choices, each with a stable key, a display label and a one-line explanation.
 * getEntries returns them in declaration order, wallet first.
 */
package app.transport.interurbain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PaymentMethod {
    PORTEFEUILLE("wallet", "Portefeuille Zelvo", "Débité maintenant, confirmé par votre code"),
    ESPECES("especes", "Espèces au conducteur", "Vous payez au départ, rien n'est débité");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * The key is distinct for each constant and, unlike the label, contains no display text.
     */
    private final String key;
    private final String label;
    private final String detail;

    PaymentMethod(String key, String label, String detail) {
        this.key = key;
        this.label = label;
        this.detail = detail;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getDetail() {
        return this.detail;
    }

    public final String getLabel() {
        return this.label;
    }
}
