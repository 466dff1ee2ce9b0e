package app.ui.composables;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Restart lambda for actionsColumn. It captures the column scope and every argument so the call
 * can be repeated with the same values.
 */
public final class ColumnScopeLambda implements functions.ComposableFunction2 {
    public final int kind;
    public final ColumnScopeInstance scope;
    public final ActionsColumnState model;
    public final functions.ClickAction onFirst;
    public final functions.ClickAction onSecond;
    public final functions.ClickAction onThird;
    public final boolean enabled;
    public final int flags;

    /**
     * kind comes from the caller and is not checked against anything.
     */
    public ColumnScopeLambda(ColumnScopeInstance scope, ActionsColumnState model, functions.ClickAction onFirst, functions.ClickAction onSecond, functions.ClickAction onThird, boolean enabled, int flags, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.model = model;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override // functions.ComposableFunction2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the identical call, so kind has no effect on behavior. Any value,
        // including one never expected, ends in actionsColumn.
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                OffreDemandeScreenKt.actionsColumn(this.scope, this.model, this.onFirst, this.onSecond, this.onThird, this.enabled, composer, updateChangedFlags);
                return vb.z.a;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                OffreDemandeScreenKt.actionsColumn(this.scope, this.model, this.onFirst, this.onSecond, this.onThird, this.enabled, composer, updateChangedFlags2);
                return vb.z.a;
            }
        }
    }
}
