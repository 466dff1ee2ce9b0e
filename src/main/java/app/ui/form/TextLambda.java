/*
 * Callback that calls SelectionMenu.MenuItem again with its six captured values, taking the
 * Composer from its first argument.
 */
package app.ui.form;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TextLambda implements Kb.o_2 {
    public final String text;
    /**
     * Nullable Integer passed to MenuItem as given, so a null icon reaches it unchanged.
     */
    public final Integer icon;
    public final boolean flagA;
    public final long value;
    public final boolean flagB;
    public final Kb.a_2 onClick;
    public final int changedFlags;

    public TextLambda(String text, Integer icon, boolean flagA, long value, boolean flagB, Kb.a_2 onClick, int changedFlags) {
        this.text = text;
        this.icon = icon;
        this.flagA = flagA;
        this.value = value;
        this.flagB = flagB;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer object = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The lowest bit is set so the re-run MenuItem is forced. A changedFlags of 6 becomes 7
        // before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        boolean flagB = this.flagB;
        Kb.a_2 onClick = this.onClick;
        SelectionMenu.MenuItem(text, icon, this.flagA, value, flagB, onClick, object, updateChangedFlags);
        return vb.z.a;
    }
}
