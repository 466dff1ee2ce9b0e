/*
 * Adapts a MarcheAgricoleScreenModel to a no-argument callback: invoke() either reloads the model
 * or clears its search, depending on the kind fixed at construction, and returns Unit in every
 * case.
 */
package agriculture.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.agriculture.MarcheAgricoleScreenModel;

public final class ActionInvoker implements Function0<Unit> {
    public final int kind;
    public final MarcheAgricoleScreenModel $controller;

    public ActionInvoker(MarcheAgricoleScreenModel controller, int kind) {
        this.kind = kind;
        this.$controller = controller;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0: 
                this.$controller.load();
                return Unit.INSTANCE;
            case 1: 
                this.$controller.setRecherche(null);
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 falls back to the same reload as kind 0.
            default: 
                this.$controller.load();
                return Unit.INSTANCE;
        }
    }
}
