/*
 * Replays the VoiceIndicator composable with the state, modifier, size, label and click callback
 * saved at construction. Each invoke null-checks the Integer argument, sets bit 0 of the saved
 * changed flags before updateChangedFlags, and passes the default mask through unchanged.
 */
package app.voice;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class VoiceIndicatorComposable implements Function2 {
    public final VoiceState state;
    public final Modifier modifier;
    public final int size;
    public final String label;
    public final Function0 onClick;
    public final int changed;
    /**
     * Default-argument mask, passed on exactly as given, unlike changed.
     */
    public final int defaults;

    public VoiceIndicatorComposable(VoiceState voiceState, Modifier modifier, int size, String label, Function0 clickAction, int changed, int defaults) {
        this.state = voiceState;
        this.modifier = modifier;
        this.size = size;
        this.label = label;
        this.onClick = clickAction;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        RappelText.VoiceIndicator(this.state, this.modifier, this.size, this.label, this.onClick, composer, updated, this.defaults);
        return Unit.INSTANCE;
    }
}
