/*
 * Builds two tables that turn enum ordinals into dense case numbers: WidgetKind constants map to 1
 * to 7 and BlockType constants to 1 to 15. A switch indexes a table by ordinal and branches on the
 * number, so the case numbers follow the constant names even if the enums are reordered. Unlisted
 * constants read 0. Each entry is guarded against NoSuchFieldError, so a constant missing at run
 * time leaves its slot at 0 instead of breaking class initialisation.
 */
package app.dispatch2;

import app.assistant.BlockType;

// Ordinal lookup tables used by switches over WidgetKind and BlockType.
public abstract class SwitchMaps {
    public static final int[] $SwitchMap$app$dispatch2$WidgetKind;
    public static final int[] $SwitchMap$app$assistant$BlockType;

    static {
        // The length follows WidgetKind.values(), so every ordinal present at run time is in
        // range.
        int[] widgetOrdinals = new int[WidgetKind.values().length];
        try {
            // Example: if COMPARAISON had ordinal 3, widgetOrdinals[3] would become 1 and a switch
            // on that constant would take case 1.
            widgetOrdinals[WidgetKind.COMPARAISON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            widgetOrdinals[WidgetKind.FRISE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            widgetOrdinals[WidgetKind.VALEUR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            widgetOrdinals[WidgetKind.TABLEAU.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            widgetOrdinals[WidgetKind.CONFIRMATION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            widgetOrdinals[WidgetKind.BILLET.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            widgetOrdinals[WidgetKind.LIGNES.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // Published only after all seven entries have been tried.
        $SwitchMap$app$dispatch2$WidgetKind = widgetOrdinals;
        // Filled independently of the WidgetKind table, so a missing WidgetKind constant has no
        // effect here.
        int[] blockOrdinals = new int[BlockType.values().length];
        try {
            blockOrdinals[BlockType.COMPARISON.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            blockOrdinals[BlockType.TIMELINE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            blockOrdinals[BlockType.VALUE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            blockOrdinals[BlockType.TABLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            blockOrdinals[BlockType.CONFIRMATION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            blockOrdinals[BlockType.MEDIA.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            blockOrdinals[BlockType.TEXT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            blockOrdinals[BlockType.ENTITY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            blockOrdinals[BlockType.ORBIT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            blockOrdinals[BlockType.GRAPH.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            blockOrdinals[BlockType.MAP.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            blockOrdinals[BlockType.SIMULATION.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            blockOrdinals[BlockType.FLOW.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            blockOrdinals[BlockType.ACTION.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            blockOrdinals[BlockType.CHOICE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        // Slots for any BlockType constants beyond these fifteen stay 0, which a switch treats as
        // its default branch.
        $SwitchMap$app$assistant$BlockType = blockOrdinals;
    }
}
