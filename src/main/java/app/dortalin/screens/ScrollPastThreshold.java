/*
 * Tells whether a ScrollState's position is strictly past a threshold, reading the position anew
 * on each call. Example: threshold 100 gives false at 100 and true at 101.
 */
package app.dortalin.screens;

import androidx.compose.foundation.ScrollState;
import kotlin.jvm.functions.Function0;

public final class ScrollPastThreshold implements Function0 {
    public final float threshold;

    public final ScrollState scrollState;

    public ScrollPastThreshold(ScrollState scrollState, float f) {
        this.scrollState = scrollState;
        this.threshold = f;
    }

    @Override
    public final Object invoke() {
        return Boolean.valueOf(this.scrollState.getValue() > this.threshold);
    }
}
