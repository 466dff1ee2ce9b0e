/*
 * Deferred Compose call that redraws one of two composables from captured arguments. Kind 0 draws
 * a dropdown item with a Modifier, and kind 1 draws a PuceFamille with an ImageVector. The label,
 * enabled flag, size and click action pass to both; content holds whichever object the chosen kind
 * needs.
 */
package app.ui.form;

import app.cart.CarteModuleKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import functions.ClickAction;
import functions.ComposableFunction2;
import core.Unit;

public final class IconButtonLambda implements ComposableFunction2 {
    public final Object content;
    public final boolean enabled;
    public final ClickAction onClick;
    public final int changedFlags;
    public final String label;
    public final long size;
    public final int kind;

    /**
     * Kind 0: content must be the Modifier, because invoke casts it that way.
     */
    public IconButtonLambda(String str, boolean z, long j, Modifier modifier, ClickAction clickAction, int i) {
        kind = 0;
        this.label = str;
        this.enabled = z;
        this.size = j;
        this.content = modifier;
        this.onClick = clickAction;
        this.changedFlags = i;
    }

    /**
     * Kind 1: content must be the ImageVector, because invoke casts it that way.
     */
    public IconButtonLambda(String str, long j, ImageVector imageVector, boolean z, ClickAction clickAction, int i) {
        kind = 1;
        this.label = str;
        this.size = j;
        this.content = imageVector;
        this.enabled = z;
        this.onClick = clickAction;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        switch (kind) {
            case 0:
                // The second invoke argument is ignored. The captured change flags, with the low
                // bit set, go through updateChangedFlags.
                CarteObjetsState.DropdownItem(label, this.enabled, this.size, (Modifier) content, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                // Same argument values as kind 0, with size moved ahead of content to match
                // PuceFamille's parameter order.
                CarteModuleKt.PuceFamille(label, this.size, (ImageVector) content, this.enabled, this.onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
