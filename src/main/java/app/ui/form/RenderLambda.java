/*
 * Deferred Compose call that redraws either a dropdown field or a styled text from captured
 * arguments. Kind 0 passes ErrorInfo as content to DropdownField, and kind 1 passes a TextStyle to
 * StyledText. The label, color, enabled, readOnly and isError values go to both; the second invoke
 * argument is unused.
 */
package app.ui.form;

import typography.TextComposable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import functions.ComposableFunction2;
import messages.ErrorInfo;
import core.Unit;

public final class RenderLambda implements ComposableFunction2 {
    public final String label;
    public final long color;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean isError;
    public final int changedFlags;
    public final Object content;
    public final int kind;

    /**
     * Kind 0: content is the ErrorInfo, and it comes first in the DropdownField call.
     */
    public RenderLambda(ErrorInfo errorInfo, boolean z, String str, long j, boolean z2, boolean z3, int i) {
        kind = 0;
        this.content = errorInfo;
        this.enabled = z;
        this.label = str;
        this.color = j;
        this.readOnly = z2;
        this.isError = z3;
        this.changedFlags = i;
    }

    /**
     * Kind 1: content is the TextStyle, and it comes third in the StyledText call.
     */
    public RenderLambda(String str, long j, TextStyle textStyle, boolean z, boolean z2, boolean z3, int i) {
        kind = 1;
        this.label = str;
        this.color = j;
        this.content = textStyle;
        this.enabled = z;
        this.readOnly = z2;
        this.isError = z3;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                // The captured change flags, with the low bit set, go through updateChangedFlags
                // on each redraw.
                CarteObjetsState.DropdownField((ErrorInfo) content, this.enabled, this.label, this.color, this.readOnly, this.isError, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                // This call takes the same flag handling as kind 0, only the target and the
                // position of content differ.
                TextComposable.StyledText(this.label, this.color, (TextStyle) content, this.enabled, this.readOnly, this.isError, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
