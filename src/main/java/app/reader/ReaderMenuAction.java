/*
 * Click handler for the reader's menu panel. Each instance forwards one fixed UI state to
 * RequestStep.definirEtat, and null there clears the panel.
 */
package app.reader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReaderMenuAction implements Function0 {
    public final int variant;
    /**
     * Model that receives the chosen state. The variant is fixed at construction, so each button
     * needs its own instance.
     */
    public final RequestStep screenModel;

    public ReaderMenuAction(RequestStep requestStep, int i) {
        this.variant = i;
        this.screenModel = requestStep;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Variants 0 and 1 close the panel, 2 opens the summary, others the settings.
        switch (this.variant) {
            case 0:
                // Cases 0 and 1 pass the same null value and so behave identically.
                this.screenModel.definirEtat(null);
                return unit;
            case 1:
                this.screenModel.definirEtat(null);
                return unit;
            case 2:
                this.screenModel.definirEtat(LinkUiState.SOMMAIRE);
                return unit;
            default:
                this.screenModel.definirEtat(LinkUiState.REGLAGES);
                return unit;
        }
    }
}
