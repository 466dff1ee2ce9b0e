/*
 * Restarts either a list renderer or a styled text row, passing back a stored data object and long
 * value, with kind choosing which one runs.
 */
package aide.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import java.util.List;

import app.ui.blocks.TextRowBlock;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListContentLambda implements Function2 {
    // Selects which composable this restart lambda re-invokes.
    public final int kind;
    /**
     * Typed Object because its real type depends on kind: a List for kind 0 and a TextStyle
     * otherwise. A mismatch throws ClassCastException only when invoke runs, while null passes
     * either cast.
     */
    public final Object data;
    public final long seed;
    public final int flags;

    public ListContentLambda(Object data, long seed, int flags, int kind) {
        this.kind = kind;
        this.data = data;
        this.seed = seed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every kind other than 0 takes the text-row path.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                ListHolder.renderList((List) data, seed, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                TextRowBlock.textRow((TextStyle) data, seed, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
