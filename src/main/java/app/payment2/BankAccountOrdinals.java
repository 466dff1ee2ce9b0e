package app.payment2;

import b9.R1_2;

/**
 * Correspondance ordinal → branche pour les {@code switch} sur
 * {@link R1_2}.
 */
public abstract class BankAccountOrdinals {
    public static final int[] $SwitchMap$b9$R1_2;

    static {
        // Only USBankAccount and SepaDebit get branches, 1 and 2; every other R1_2 constant maps
        // to 0.
        int[] mapping = new int[R1_2.values().length];
        try {
            mapping[R1_2.USBankAccount.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[R1_2.SepaDebit.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$b9$R1_2 = mapping;
    }
}
