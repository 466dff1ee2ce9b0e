/*
 * Acts as a restart callback for the confirmed-reservation section. Each time the composer calls
 * it, the stored column scope, reservation state, click action and changed bits go back into
 * InterurbainScreens.reservationConfirmee. Every selector value leads to the same call with the
 * same arguments.
 */
package app.transport.interurbain;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ColumnSectionContent implements Function2 {

    public final int selector;
    public final ColumnScopeInstance scope;

    /**
     * Holds the changed bits from the first call, kept so that each restart can pass them on.
     */
    public final int changed;
    public final ReservationInProgress state;

    public final Function0 onClick;

    public ColumnSectionContent(ColumnScopeInstance columnScopeInstance, ReservationInProgress reservationInProgress, Function0 clickAction, int i, int i2) {
        this.selector = i2;
        this.scope = columnScopeInstance;
        this.state = reservationInProgress;
        this.onClick = clickAction;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.selector;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                // Bit 0 is ORed in before updateChangedFlags, so stored bits 6 become 7, for
                // example. This is the value each restart hands to reservationConfirmee.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ReservationInProgress reservationInProgress = this.state;
                Function0 clickAction = this.onClick;
                InterurbainScreens.reservationConfirmee(this.scope, reservationInProgress, clickAction, composer, updateChangedFlags);
                break;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ReservationInProgress reservationInProgress2 = this.state;
                Function0 clickAction2 = this.onClick;
                InterurbainScreens.reservationConfirmee(this.scope, reservationInProgress2, clickAction2, composer, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
