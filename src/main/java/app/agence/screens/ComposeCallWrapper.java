/*
 * Captures the eight arguments of SearchField2.searchField plus two flag words, and on invoke with
 * a Composer and an Integer replays that call in its fixed order, returning Unit.
 */
package app.agence.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeCallWrapper implements Function2 {
    public final String label;
    public final String contentDescription;
    public final boolean enabled;
    public final String hint;
    public final int size;
    public final Function0 onClick;
    public final String tag;
    public final Function1 onChange;
    public final int flags;
    public final int extraFlags;

    public ComposeCallWrapper(String label, String contentDescription, boolean enabled, String hint,
                              int size, Function0 onClick, String tag, Function1 onChange,
                              int flags, int extraFlags) {
        this.label = label;
        this.contentDescription = contentDescription;
        this.enabled = enabled;
        this.hint = hint;
        this.size = size;
        this.onClick = onClick;
        this.tag = tag;
        this.onChange = onChange;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The Integer argument is only cast and null-checked; the changed bits handed on are the
        // captured flags with bit 0 set, so 0 becomes 1, while extraFlags goes through untouched
        // as the last argument.
        int updated = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        SearchField2.searchField(
                label, contentDescription, enabled, hint,
                size, onClick, tag, onChange,
                composer, updated, extraFlags
        );
        return Unit.INSTANCE;
    }
}
