/*
 * Builds, once at class load, a lookup table from each InscriptionStep ordinal to case numbers 1
 * to 6 in declaration order.
 */
package inscription;

// Maps every step's ordinal to a switch case index.
public abstract class StepOrdinalMap {
    public static final int[] $SwitchMap$inscription$InscriptionStep;

    static {
        // Unlike StepMapping, every current step gets an entry here. A constant later added to
        // InscriptionStep would stay 0 until it gets an assignment of its own.
        int[] ordinals = new int[InscriptionStep.values().length];
        // Each try catches only NoSuchFieldError and leaves just that one entry at 0.
        try {
            ordinals[InscriptionStep.NUMERO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[InscriptionStep.CODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[InscriptionStep.IDENTITE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[InscriptionStep.MOT_DE_PASSE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[InscriptionStep.PIN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[InscriptionStep.BIENVENUE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$inscription$InscriptionStep = ordinals;
    }
}
