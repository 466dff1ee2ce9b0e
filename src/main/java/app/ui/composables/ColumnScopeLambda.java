/*
 * Holds the arguments of OffreDemandeScreenKt.actionsColumn and calls it with a supplied Composer
 * when invoked. Those arguments are a column scope, an ActionsColumnState, three callbacks, an
 * enabled switch and a flags word. Both branches of the switch make the same call, so kind has no
 * effect on behaviour.
 */
package app.ui.composables;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ColumnScopeLambda implements Function2 {
    public final int kind;
    public final ColumnScopeInstance scope;
    public final ActionsColumnState model;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final boolean enabled;
    public final int flags;

    /**
     * Fields are stored as given; kind comes last among the parameters, and nothing limits its
     * range.
     */
    public ColumnScopeLambda(ColumnScopeInstance scope, ActionsColumnState model, Function0 onFirst, Function0 onSecond, Function0 onThird, boolean enabled, int flags, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.model = model;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The forwarded changed mask is built from the stored flags with bit 0 set, so
                // stored flags 0 become updateChangedFlags(1) and stored flags 4 become
                // updateChangedFlags(5).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                OffreDemandeScreenKt.actionsColumn(this.scope, this.model, this.onFirst, this.onSecond, this.onThird, this.enabled, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                OffreDemandeScreenKt.actionsColumn(this.scope, this.model, this.onFirst, this.onSecond, this.onThird, this.enabled, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
