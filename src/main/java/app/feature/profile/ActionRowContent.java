/*
 * Lets a recompose scope re-run CheckboxLabel.ActionRow with the same icon, label, four colours
 * and click action it was first called with. The stored changed flags are reapplied with the
 * lowest bit set on each invocation.
 */
package app.feature.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionRowContent implements Function2 {
    public final long borderColor;
    public final int changedBits;
    public final long containerColor;
    public final long contentColor;
    public final ImageVector icon;
    public final String label;
    public final Function0 onClick;
    public final long shadowColor;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit on the captured flags, then normalises them with updateChangedFlags
        // before passing them on.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        Unit unit = Unit.INSTANCE;
        CheckboxLabel.ActionRow(this.icon, this.label, this.containerColor, this.contentColor, this.borderColor, this.shadowColor, this.onClick, composer, updateChangedFlags);
        return unit;
    }

    /**
     * Arguments are stored in the same order in which invoke passes them to ActionRow: container,
     * content, border, then shadow colour.
     */
    public ActionRowContent(ImageVector imageVector, String str, long j, long j2, long j3, long j4, Function0 clickAction, int i) {
        this.icon = imageVector;
        this.label = str;
        this.containerColor = j;
        this.contentColor = j2;
        this.borderColor = j3;
        this.shadowColor = j4;
        this.onClick = clickAction;
        this.changedBits = i;
    }
}
