/*
 * Opens the info dialog by setting its state to true and asks the captured LocationState for
 * permission, with kind deciding whether the request depends on the current grant.
 */
package evenements.navigation;

import androidx.compose.runtime.MutableState;

import location.LocationState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmDialogAction implements Function0 {
    /**
     * 0 requests only when permission is missing; any other value requests every time.
     */
    public final int kind;
    public final LocationState $holder;
    public final MutableState $showInfoDialog$delegate;

    public ConfirmDialogAction(LocationState locationState, MutableState mutableState, int kind) {
        this.kind = kind;
        this.$holder = locationState;
        this.$showInfoDialog$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // The dialog flag is set before the request in both branches, so the dialog shows
                // even when no request is made.
                this.$showInfoDialog$delegate.setValue(Boolean.TRUE);
                LocationState locationState = this.$holder;
                // Only asks again when not yet granted.
                if (!locationState.isGranted()) {
                    locationState.launchRequest.invoke();
                }
                return unit;
            default:
                this.$showInfoDialog$delegate.setValue(Boolean.TRUE);
                this.$holder.launchRequest.invoke();
                return unit;
        }
    }
}
