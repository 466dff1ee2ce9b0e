/*
 * Restart lambda for CarteSearchBar.render. It keeps every argument of the first call, and when
 * Compose invokes it again, it calls render with the same text, callbacks, modifier, label, point
 * and int value. Only changedFlags is altered, by setting its forced bit through
 * updateChangedFlags; extraFlags is passed through unchanged.
 */
package app.maps;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.brivaro.app.domain.common.PointGeographique;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchBarWrapper implements Function2 {
    public final String text;
    public final Function1 onChange;
    public final Function1 onSubmit;
    public final Modifier modifier;
    public final String label;
    public final PointGeographique point;
    public final int flags;
    public final int changedFlags;
    public final int extraFlags;

    public SearchBarWrapper(String str, Function1 cb1, Function1 cb2, Modifier mod, String str2, PointGeographique point, int flags, int changedFlags, int extraFlags) {
        this.text = str;
        this.onChange = cb1;
        this.onSubmit = cb2;
        this.modifier = mod;
        this.label = str2;
        this.point = point;
        this.flags = flags;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        Composer composer = (Composer) obj1;
        int changeFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // flags is not a mask here but the int argument that render takes after point.
        int i = flags;
        int extraFlags = this.extraFlags;
        CarteSearchBar.render(text,  onChange, onSubmit,  modifier,  label,  point,  i,  composer, changeFlags, extraFlags);
        return Unit.INSTANCE;
    }
}
