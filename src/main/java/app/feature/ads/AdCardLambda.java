/*
 * Renders an ad with one of two composables chosen by kind. Kind 0 calls AnnonceCard and any other
 * value calls AnnonceBanner. Both get the same captured annonce, click and dismiss callbacks and
 * modifier, plus the Composer passed to invoke and flags built from the captured changedBits.
 */
package app.feature.ads;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.brivaro.app.domain.ads.AnnonceAffichable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AdCardLambda implements Function2 {
    /**
     * Only 0 is singled out, so 1, -1 or any other value renders the banner.
     */
    public final int kind;
    public final AnnonceAffichable annonce;
    public final int changedBits;
    public final Modifier modifier;
    public final Function0 onClick;
    public final Function0 onDismiss;

    public AdCardLambda(AnnonceAffichable annonce, Function0 onClick, Function0 onDismiss, Modifier modifier, int changedBits, int kind) {
        this.kind = kind;
        this.annonce = annonce;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Bit 0 is ORed in before updateChangedFlags, so changedBits 2 becomes 3. The
                // Integer argument only has its type and null checked through getClass, and never
                // feeds the flags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                AdCardScreens.AnnonceCard(this.annonce, this.onClick, this.onDismiss, this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                AdCardScreens.AnnonceBanner(this.annonce, this.onClick, this.onDismiss, this.modifier, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
