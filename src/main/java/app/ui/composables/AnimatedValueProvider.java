/*
 * On each call, reads the animatable's current value as a float and returns what
 * SearchField2.animateFloat gives for it paired with one of two SearchField2 constants, so the
 * result tracks the animation as it runs.
 */
package app.ui.composables;

import androidx.compose.animation.core.Animatable;

import kotlin.jvm.functions.Function0;

public final class AnimatedValueProvider implements Function0 {
    public final int variant;
    public final Animatable animatable;

    public AnimatedValueProvider(Animatable animatable, int variant) {
        this.variant = variant;
        this.animatable = animatable;
    }

    @Override
    public final Object invoke() {
        // Variant 0 pairs the value with startValue; every other variant value uses endValue.
        switch (this.variant) {
            case 0:
                return SearchField2.animateFloat(((Number) this.animatable.getValue()).floatValue(), SearchField2.startValue);
            default:
                return SearchField2.animateFloat(((Number) this.animatable.getValue()).floatValue(), SearchField2.endValue);
        }
    }
}
