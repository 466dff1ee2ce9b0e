/*
 * Maps each ReasoningComponent ordinal to a case number from 1 to 6 for switch statements to
 * branch on. Constants not listed keep 0. Each assignment is guarded, so a constant missing at run
 * time is skipped instead of failing class initialisation.
 */
package app.dispatch2;

import app.assistant.ReasoningComponent;

// Ordinal lookup table used by switches over ContextKind.
public abstract class ContextSwitchMaps {
    public static final int[] $SwitchMap$app$assistant$ContextKind;

    static {
        // Sized from values() at run time, so every ordinal that exists is a valid index.
        int[] ordinals = new int[ReasoningComponent.values().length];
        try {
            ordinals[ReasoningComponent.MOTIF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ReasoningComponent.ENTITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ReasoningComponent.CONTEXTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ReasoningComponent.MEMOIRE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ReasoningComponent.REGLE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[ReasoningComponent.CONTRAINTE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after every entry has been tried.
        $SwitchMap$app$assistant$ContextKind = ordinals;
    }
}
