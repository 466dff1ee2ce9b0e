/*
 * Deferred Compose call that redraws one of two composables with the arguments it captured when
 * created. Kind 0 draws a dropdown text from a string, and kind 1 draws bottom sheet content with
 * a click action; duration, enabled and visible pass through to either one.
 */
package app.ui.form;

import feature.wallet.screens.BottomSheetContent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.ClickAction;
import functions.ComposableFunction2;
import core.Unit;

public final class ComposeLambda implements ComposableFunction2 {
    public final long duration;
    public final boolean enabled;
    public final boolean visible;
    public final int changedFlags;
    public final Object content;
    public final int kind;

    /**
     * Kind 0: content holds the text shown by DropdownText.
     */
    public ComposeLambda(String str, long j, boolean z, boolean z2, int i) {
        kind = 0;
        this.content = str;
        this.duration = j;
        this.enabled = z;
        this.visible = z2;
        this.changedFlags = i;
    }

    /**
     * Kind 1: content holds the click action handed to BottomSheetContent.
     */
    public ComposeLambda(long j, boolean z, boolean z2, ClickAction clickAction, int i) {
        kind = 1;
        this.duration = j;
        this.enabled = z;
        this.visible = z2;
        this.content = clickAction;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        switch (kind) {
            case 0:
                // The second argument is ignored, and the captured change flags with their low bit
                // set go through updateChangedFlags before the call.
                CarteObjetsState.DropdownText((String) content, this.duration, this.enabled, this.visible, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                BottomSheetContent.Content(this.duration, this.enabled, this.visible, (ClickAction) content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
