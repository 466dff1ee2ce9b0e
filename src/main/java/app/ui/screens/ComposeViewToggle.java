/*
 * Zero-argument callback that calls Overlay.dismiss on the held ComposeView and continuation,
 * passing true for kind 0 and false for any other kind; RecapLambda builds one of each for the
 * recap screen.
 */
package app.ui.screens;

import androidx.compose.ui.platform.ComposeView;

import app.overlay.Overlay;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CancellableContinuation;

public final class ComposeViewToggle implements Function0 {
    public final int kind;
    public final ComposeView view;
    public final CancellableContinuation callback;

    public ComposeViewToggle(ComposeView composeView, CancellableContinuation callback, int i) {
        this.kind = i;
        this.view = composeView;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Only 0 gives true; 1 and every other value give false.
        switch (this.kind) {
            case 0:
                Overlay.dismiss(this.view, this.callback, true);
                break;
            default:
                Overlay.dismiss(this.view, this.callback, false);
                break;
        }
        return Unit.INSTANCE;
    }
}
