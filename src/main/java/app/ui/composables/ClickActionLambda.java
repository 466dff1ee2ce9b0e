/*
 * Wraps the action of a ModuleInitializer as a no-argument Kotlin function that runs owner.action
 * and returns Unit.
 */
package app.ui.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickActionLambda implements Function0 {
    public final int kind;
    public final ModuleInitializer owner;

    public ClickActionLambda(ModuleInitializer owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // Function0
    public final Object invoke() {
        // All three branches make the same call, so every kind value, including ones other than 0
        // and 1, runs owner.action once and returns Unit.
        switch (kind) {
            case 0:
                this.owner.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.owner.action.invoke();
                return Unit.INSTANCE;
            default:
                this.owner.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
