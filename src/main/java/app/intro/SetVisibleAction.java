/*
 * Zero-argument callback that stores its captured boolean into the IntroState.visible MutableState
 * on every call and returns Unit, so repeated calls write the same value.
 */
package app.intro;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Ecrit [visible] dans IntroState.visible. */
public final class SetVisibleAction implements Function0 {
    public final boolean visible;

    public SetVisibleAction(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final Object invoke() {
        MutableState state = IntroState.state;
        IntroState.visible.setValue(Boolean.valueOf(this.visible));
        return Unit.INSTANCE;
    }
}
