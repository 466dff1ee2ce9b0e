/*
 * Lets a recompose scope re-run OffreCardContent.FaceIdRow with the icon, label, enabled flag,
 * three colours and changed flags it captured. Each invocation sets the lowest bit of those flags
 * before normalising them.
 */
package app.feature.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconLabelContent implements Function2 {
    public final long borderColor;
    public final int changedBits;
    public final long containerColor;
    public final boolean enabled;
    public final ImageVector icon;
    public final String label;
    public final long contentColor;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        Unit unit = Unit.INSTANCE;
        OffreCardContent.FaceIdRow(this.icon, this.label, this.enabled, this.containerColor, this.contentColor, this.borderColor, composer, updateChangedFlags);
        return unit;
    }

    /**
     * The long arguments map in order to container, content and border colour, matching the order
     * invoke passes them to FaceIdRow.
     */
    public IconLabelContent(ImageVector imageVector, String str, boolean z, long j, long j2, long j3, int i) {
        this.icon = imageVector;
        this.label = str;
        this.enabled = z;
        this.containerColor = j;
        this.contentColor = j2;
        this.borderColor = j3;
        this.changedBits = i;
    }
}
