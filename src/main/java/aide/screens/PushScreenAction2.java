/*
 * Wraps a navigator and a Pair into a no-argument action that pushes the Pair's second value as a
 * screen.
 */
package aide.screens;

import kotlin.Unit;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class PushScreenAction2 implements Function0 {

    public final int kind;

    public final cafe.adriel.voyager.navigator.Navigator navigator;
    // Holds the screen to push in its second slot.
    public final Pair screenHolder;

    public PushScreenAction2(cafe.adriel.voyager.navigator.Navigator navigator, Pair screenHolder, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.screenHolder = screenHolder;
    }

    @Override
    public final Object invoke() {
        // Both branches are identical, so kind has no effect on the outcome. If the second value
        // is not a Screen, the cast throws ClassCastException before anything is pushed.
        switch (this.kind) {
            case 0: {
                final cafe.adriel.voyager.core.screen.Screen target = (cafe.adriel.voyager.core.screen.Screen) this.screenHolder.getSecond();
                this.navigator.push(target);
                return Unit.INSTANCE;
            }
            default: {
                final cafe.adriel.voyager.core.screen.Screen target = (cafe.adriel.voyager.core.screen.Screen) this.screenHolder.getSecond();
                this.navigator.push(target);
                return Unit.INSTANCE;
            }
        }
    }
}
