package app.ui.composables;

/**
 * Click handler that forwards to the owner's action. action is read at click time, not at
 * construction. Every kind makes the same call and returns the same value.
 */
public final class ClickActionLambda implements functions.ClickAction {
    public final int kind;
    public final ModuleInitializer owner;

    public ClickActionLambda(ModuleInitializer owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // functions.ClickAction
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.owner.action.invoke();
                return vb.z.a;
            case 1:
                this.owner.action.invoke();
                return vb.z.a;
            default:
                this.owner.action.invoke();
                return vb.z.a;
        }
    }
}
