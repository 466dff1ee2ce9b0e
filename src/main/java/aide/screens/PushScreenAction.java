/*
 * A Function0 holding a Voyager navigator, a screen and a kind code. Invoking it pushes the screen
 * onto the navigator and returns Unit.
 */
package aide.screens;

import cafe.adriel.voyager.core.screen.Screen;
import cafe.adriel.voyager.navigator.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PushScreenAction implements Function0 {
    public final int kind;
    public final Navigator navigator;
    public final Screen screen;

    public PushScreenAction(Navigator navigator, Screen screen, int kind) {
        this.kind = kind;
        this.navigator = navigator;
        this.screen = screen;
    }

    @Override
    public final Object invoke() {
        // Every branch, including default for any kind outside 0 to 3, performs the same push, so
        // kind does not change the result. Each invoke pushes the same screen object once more.
        switch (this.kind) {
            case 0:
                this.navigator.push(this.screen);
                return Unit.INSTANCE;
            case 1:
                this.navigator.push(this.screen);
                return Unit.INSTANCE;
            case 2:
                this.navigator.push(this.screen);
                return Unit.INSTANCE;
            case 3:
                this.navigator.push(this.screen);
                return Unit.INSTANCE;
            default:
                this.navigator.push(this.screen);
                return Unit.INSTANCE;
        }
    }
}
