package app.dispatch2;

import app.assistant.ContextKind;

// Ordinal lookup table used by switches over ContextKind.
public abstract class ContextSwitchMaps {
    public static final int[] $SwitchMap$app$assistant$ContextKind;

    static {
        // Slots default to 0, meaning no case. MOTIF through CONTRAINTE get 1 to 6, and a constant
        // missing at run time keeps its slot at 0.
        int[] ordinals = new int[ContextKind.values().length];
        try {
            ordinals[ContextKind.MOTIF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContextKind.ENTITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContextKind.CONTEXTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContextKind.MEMOIRE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContextKind.REGLE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ContextKind.CONTRAINTE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$assistant$ContextKind = ordinals;
    }
}
