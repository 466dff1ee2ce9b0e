/*
 * Lets a recompose scope re-run CheckboxLabel.IdentityPanel with its captured integer value, tint
 * and changed flags, setting the lowest flag bit on each call.
 */
package app.feature.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IdentityPanelContent implements Function2 {
    public final int value;
    public final long tint;
    public final int changedBits;

    /**
     * Stores the panel value, the tint colour and the changed flags in the order IdentityPanel
     * expects them.
     */
    public IdentityPanelContent(int i, long j, int i2) {
        this.value = i;
        this.tint = j;
        this.changedBits = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        Unit unit = Unit.INSTANCE;
        CheckboxLabel.IdentityPanel(this.value, this.tint, composer, updateChangedFlags);
        return unit;
    }
}
