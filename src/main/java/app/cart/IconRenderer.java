/*
 * Compose content lambda that draws one of four icon-button composables from a shared set of
 * arguments: vector, description and click action. The variant chooses which one. The runtime
 * calls invoke with the composer and a changed-bits integer, but that integer is ignored in favour
 * of the flags captured at construction.
 */
package app.cart;

import app.diaspora.ui.DiasporaCorridorScreens;
import app.maps.MapIcons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class IconRenderer implements Function2 {
    // Selects which icon composable is recomposed.
    public final int variant;
    public final String contentDescription;
    public final Function0 onClick;
    public final ImageVector vector;
    /**
     * Compose change bits captured from the caller. Every branch of invoke sets the low bit on
     * them and normalises them with updateChangedFlags before the call.
     */
    public final int changedFlags;

    public IconRenderer(ImageVector imageVector, String str, Function0 clickAction, int changedFlags, int variant) {
        this.vector = imageVector;
        this.contentDescription = str;
        this.onClick = clickAction;
        this.changedFlags = changedFlags;
        this.variant = variant;
    }

    /**
     * Takes the description before the vector. Apart from that argument order, it leaves the
     * object in the same state as the other constructor.
     */
    public IconRenderer(String str, ImageVector imageVector, Function0 clickAction, int changedFlags, int variant) {
        this.contentDescription = str;
        this.vector = imageVector;
        this.onClick = clickAction;
        this.changedFlags = changedFlags;
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Variant 0 draws BoutonRondFiche, 1 draws CorridorIcon and 2 draws PastilleIcon. Any
        // other value, including negatives, falls through to IconButton.
        switch (i) {
            case 0:
                // Each branch builds its flags the same way, so the callee receives identical
                // flags whichever variant runs.
                CarteModuleKt.BoutonRondFiche(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.onClick, composer, this.vector, this.contentDescription);
                return Unit.INSTANCE;
            case 1:
                DiasporaCorridorScreens.CorridorIcon(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.onClick, composer, this.vector, this.contentDescription);
                return Unit.INSTANCE;
            case 2:
                MapIcons.PastilleIcon(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.onClick, composer, this.vector, this.contentDescription);
                return Unit.INSTANCE;
            default:
                MapIcons.IconButton(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.onClick, composer, this.vector, this.contentDescription);
                return Unit.INSTANCE;
        }
    }
}
