/*
 * Runs ProprieteScreen.tableauValeurs again with a captured map, modifier and change mask when
 * invoked with a Composer. kind comes from the last constructor argument, but every kind makes the
 * same call with the low bit ORed into the mask, and Unit is returned.
 */
package app.dortalin.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MapComposableCall implements Function2 {

    public final Map valeurs;

    public final int changed;

    public final Modifier modifier;

    public final int kind;

    /**
     * The mask comes before kind. Example: new MapComposableCall(map, m, 4, 0) stores changed 4
     * and kind 0, and invoke then passes updateChangedFlags(5).
     */
    public MapComposableCall(Map map, Modifier modifier, int i, int i2) {
        this.kind = i2;

        this.valeurs = map;

        this.modifier = modifier;

        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.kind) {
            case 0:
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProprieteScreen.tableauValeurs(this.valeurs, this.modifier, composer, iUpdateChangedFlags);
                break;
            default:

                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ProprieteScreen.tableauValeurs(this.valeurs, this.modifier, composer, iUpdateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
