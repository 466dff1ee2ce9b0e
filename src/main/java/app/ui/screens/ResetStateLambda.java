/*
 * Runs one of six resets on three MutableStates supplied by the caller, chosen by an int tag fixed
 * at construction. Each branch writes the three states in a set order. The types written vary by
 * branch (Boolean, String, Long, AppScreen or null), so the caller must pass states whose readers
 * accept those values.
 */
package app.ui.screens;

import androidx.compose.runtime.MutableState;

import app.feature.offline.AppScreen;
import app.profil.action.SessionStateHelper;

import com.brivaro.app.core.platform.ServiceHceBrivaro;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class ResetStateLambda implements Function0 {
    public final int index;
    public final MutableState statusMessageState;
    public final MutableState phoneState;
    public final MutableState visibleScreenState;

    /**
     * Arguments are taken in order: first state, second state, third state, then the tag.
     */
    public ResetStateLambda(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.index = i;
        this.statusMessageState = mutableState;
        this.phoneState = mutableState2;
        this.visibleScreenState = mutableState3;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.statusMessageState.setValue(Boolean.TRUE);
                this.phoneState.setValue(null);
                this.visibleScreenState.setValue(null);
                return Unit.INSTANCE;
            case 1:
                this.statusMessageState.setValue(null);
                // toLongOrNull parses the second state's text. For example, "42" gives 42L and
                // "4a" gives null, so non-numeric text sets the third state to null instead of
                // throwing.
                this.visibleScreenState.setValue(StringsKt.toLongOrNull((String) this.phoneState.getValue()));
                return Unit.INSTANCE;
            case 2:
                this.statusMessageState.setValue(null);
                this.phoneState.setValue(null);
                this.visibleScreenState.setValue(AppScreen.ACCUEIL);
                return Unit.INSTANCE;
            case 3:
                this.statusMessageState.setValue("");
                this.phoneState.setValue(null);
                this.visibleScreenState.setValue("");
                return Unit.INSTANCE;
            case 4:
                // clear the token held by the HCE service before resetting the screen state
                ServiceHceBrivaro.activeToken = null;
                ServiceHceBrivaro.activeTokenExpiry = 0L;
                this.statusMessageState.setValue(null);
                // Here the second state is written through SessionStateHelper with 0 rather than
                // set directly.
                SessionStateHelper.update(0, this.phoneState);
                this.visibleScreenState.setValue(null);
                return Unit.INSTANCE;
            default:
                this.statusMessageState.setValue("");
                this.phoneState.setValue(null);
                this.visibleScreenState.setValue("pin");
                return Unit.INSTANCE;
        }
    }
}
