package app.payment2;

/**
 * Correspondances ordinal → branche pour les {@code switch} sur
 * {@link WalletType} et {@code b9.q_2} ; seule la seconde est conservée
 * dans le champ.
 */
public abstract class WalletOrdinals {
    public static final int[] $SwitchMap$app$payment$WalletType;

    static {
        int[] walletMapping = new int[WalletType.values().length];
        try {
            walletMapping[WalletType.Link.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            walletMapping[WalletType.GooglePay.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Indexed by b9.q_2 ordinals. OffSession maps to 1 and all others to 0.
        int[] usageMapping = new int[b9.q_2.values().length];
        try {
            usageMapping[b9.q_2.OffSession.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // The field is filled from usageMapping, not walletMapping.
        $SwitchMap$app$payment$WalletType = usageMapping;
    }
}
