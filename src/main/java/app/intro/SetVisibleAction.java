package app.intro;

import androidx.compose.runtime.MutableState;

/** Ecrit [visible] dans IntroState.visible. */
public final class SetVisibleAction implements Kb.a_2 {
    public final boolean visible;

    public SetVisibleAction(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final Object invoke() {
        MutableState state = IntroState.state;
        // Every call writes the value fixed at construction, so repeating it changes nothing.
        IntroState.visible.setValue(Boolean.valueOf(this.visible));
        return vb.z.a;
    }
}
