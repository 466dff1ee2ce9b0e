/*
 * Restart callback for the seat counter. When the composer calls it, it re-invokes
 * InterurbainScreens.compteurPlaces with the stored title, seat count, limit and change callback.
 */
package app.transport.interurbain;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

public final class PlaceCounterRecomposer implements Function2 {

    public final int changed;
    public final String title;

    public final int places;
    public final int limit;

    public final Function1 onChange;

    public PlaceCounterRecomposer(String str, int i, int i2, Function1 function1, int i3) {
        this.title = str;
        this.places = i;
        this.limit = i2;
        this.onChange = function1;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The stored changed bits get bit 0 set before updateChangedFlags, so 4 becomes 5, for
        // example. The callback's own second argument is ignored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        String str = this.title;
        int i = this.limit;
        Function1 function1 = this.onChange;
        InterurbainScreens.compteurPlaces(str, this.places, i, function1, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
