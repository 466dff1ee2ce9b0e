/*
 * Lets a recompose scope re-run CritereRow with its captured score criteria, three colours and
 * changed flags. Each invocation sets the lowest flag bit before normalising.
 */
package app.feature.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatusCardContent implements Function2 {
    public final long borderColor;
    public final int changedBits;
    public final long contentColor;
    public final long backgroundColor;
    public final ScoreCriteria state;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        Unit unit = Unit.INSTANCE;
        CritereRowKt.CritereRow(this.state, this.backgroundColor, this.contentColor, this.borderColor, composer, updateChangedFlags);
        return unit;
    }

    /**
     * The colours are stored as background, content and border colour, which is the order
     * CritereRow receives them in invoke.
     */
    public StatusCardContent(ScoreCriteria criteriaRowState, long j, long j2, long j3, int i) {
        this.state = criteriaRowState;
        this.backgroundColor = j;
        this.contentColor = j2;
        this.borderColor = j3;
        this.changedBits = i;
    }
}
