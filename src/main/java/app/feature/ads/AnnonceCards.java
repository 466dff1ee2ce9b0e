/*
 * Renders an ad card for one AnnonceAffichable through the raw Composer API. It works out which
 * arguments changed and skips the body when none did. Otherwise it builds two cached Function0
 * actions and passes them, with the ad and the modifier, to CarteAnnonceSponsorisee, then calls
 * ObserveAds with the same callbacks object. On exit it registers a DispatchComposable with id 0,
 * so a recomposition can call AdCard again with the same arguments.
 */
package app.feature.ads;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import app.actions.DeferredAction;
import app.splash.AdState;

import com.brivaro.app.domain.ads.AnnonceAffichable;
import kotlin.jvm.functions.Function0;

/* compiled from: BlocAnnonce.kt */
public abstract class AnnonceCards {
    /**
     * The int i is the caller's change mask: bit 0 forces recomposition, and each parameter has a
     * 3-bit slot starting at bit 1, so the ad uses bits 1–3, the state bits 4–6 and the modifier
     * bits 7–9.
     */
    public static final void AdCard(AnnonceAffichable annonceAffichable, AdState adState,
            Modifier modifier, Composer composer, int i) {
        Composer restartComposer = composer.startRestartGroup(-1447934123);
        // Compose change flags for the parameters
        int dirty;
        // When bits 1–2 of the ad's slot are clear, its state is unknown, so it is compared here:
        // 4 means changed and 2 means same, while bit 3 chooses an instance comparison instead of
        // equality.
        if ((i & 6) == 0) {
            dirty = (((i & 8) == 0 ? restartComposer.changed(annonceAffichable)
                    : restartComposer.changedInstance(annonceAffichable)) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        // Same check for adState in bits 4–6, giving 32 for changed and 16 for same; adding 384
        // marks the modifier's slot as static, so the modifier never prevents a skip.
        int dirty2 = ((i & 48) == 0 ? dirty | (restartComposer.changedInstance(adState) ? 32 : 16) : dirty) | 384;
        // Mask 147 tests bit 0 plus the low bit of each slot. If nothing changed, the mask is
        // 2|16|384 = 402, and 402 & 147 = 146, so the body is skipped. If the ad changed, it is
        // 404, and 404 & 147 = 144, so the body runs.
        if ((dirty2 & 147) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // A null modifier is replaced by the empty Modifier only when the body runs; when the
            // body is skipped, the argument is kept as passed, even if null.
            if (modifier == null) {
                modifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1447934123, dirty2, -1,
                        "com.brivaro.app.feature.ads.CarteAnnonceOuvrable "
                                + "(BlocAnnonce.kt:47)");
            }
            AdCallbacks adCallbacks = AdsScreenHelper.rememberAdCallbacks(restartComposer, 0);
            restartComposer.startReplaceGroup(-121187271);
            boolean changed = restartComposer.changed(adCallbacks);
            int annonceBits = dirty2 & 14;
            boolean fallback = true;
            // The first action is rebuilt when the callbacks object differs from the last
            // composition, or when the ad is known or found to have changed. Otherwise the
            // remembered instance is reused, so the card receives the same lambda object.
            boolean invalid = changed | (annonceBits == 4
                    || (dirty2 & 8) != 0 && restartComposer.changedInstance(annonceAffichable));
            Object remembered = restartComposer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new DeferredAction(1, adCallbacks, annonceAffichable);
                restartComposer.updateRememberedValue(remembered);
            }
            Function0 deferredAction = (Function0) remembered;
            restartComposer.endReplaceGroup();
            restartComposer.startReplaceGroup(-121185633);
            // Same rule with adState in place of the callbacks; fallback is always true, so the
            // ternary only yields whether the ad changed.
            boolean invalid2 = restartComposer.changedInstance(adState)
                    | (annonceBits != 4 && ((dirty2 & 8) == 0
                            || !restartComposer.changedInstance(annonceAffichable)) ? false : fallback);
            Object remembered2 = restartComposer.rememberedValue();
            if (invalid2 || remembered2 == Composer.Companion.getEmpty()) {
                remembered2 = new DeferredAction(2, adState, annonceAffichable);
                restartComposer.updateRememberedValue(remembered2);
            }
            Function0 deferredAction2 = (Function0) remembered2;
            restartComposer.endReplaceGroup();
            // Passes the ad's slot through unchanged and shifts the modifier's slot left by 3 into
            // bits 10–12, the slot of the callee's fourth parameter. The two actions get no flags,
            // so their state stays unknown to the callee.
            AnnonceSponsoriseeKt.CarteAnnonceSponsorisee(annonceAffichable,
                    deferredAction, deferredAction2, modifier, restartComposer,
                    annonceBits | ((dirty2 << 3) & 7168), 0);
            AdsScreenHelper.ObserveAds(adCallbacks, restartComposer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        Modifier finalModifier = modifier;
        // A null scope means no restart lambda is stored. Otherwise the lambda reruns AdCard with
        // the original mask i and the modifier as held at this point.
        ScopeUpdateScope it = restartComposer.endRestartGroup();
        if (it != null) {
            it.updateScope(new DispatchComposable(i, 0, annonceAffichable, adState,
                    finalModifier));
        }
    }
}
