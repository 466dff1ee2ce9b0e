/*
 * Replays CameraPosition2.section for a captured SectionState with a supplied Composer. Both
 * switch branches make the same call, so kind does not change the outcome.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionLambda implements Function2 {
    public final int kind;
    public final SectionState section;
    public final int flags;

    public SectionLambda(SectionState section, int flags, int kind) {
        this.kind = kind;
        this.section = section;
        this.flags = flags;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0: {
                // Forwards updateChangedFlags of the stored flags with bit 0 set, so stored flags
                // 8 become updateChangedFlags(9).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CameraPosition2.section(section, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                CameraPosition2.section(section, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
