/*
 * Wraps one ComposableLambda, a changed-flag word and a kind into a Function2. Invoke casts its
 * first argument to Composer, checks that the second is a non-null Integer, and passes the same
 * lambda to one of eight composables chosen by kind. Each arm hands on
 * updateChangedFlags(changedFlags | 1), so the captured flags reach the callee with bit 0 set,
 * e.g. 4 becomes 5.
 */
package app.agence.screens;

import agriculture.screens.AgricultureScreens;

import feature.wallet.screens.ErrorBanner;

import screens.ApiClient;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import app.ui.composables.SignatureBottomSheet;
import app.ui.composables.SwapListContent;

import app.immobilier.screens.EtapeLocalisationContent;

import app.restaurant.screen.SwapBannerContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeDispatcher implements Function2 {
    public final int changedFlags;
    public final ComposableLambda lambda;
    public final int kind;

    public RecomposeDispatcher(ComposableLambda lambda, int changedFlags, int kind) {
        this.kind = kind;
        this.lambda = lambda;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // Kinds 0 to 6 each name one composable; every other value, including 7 and negatives,
        // goes to swapBanner, so a new kind needs its own case above the default.
        switch (kind) {
            case 0:
                SearchField2.searchContent(lambda, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                break;
            case 1:
                AgricultureScreens.chipRow(lambda, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                break;
            case 2:
                ErrorBanner.errorBanner(lambda, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                break;
            case 3:
                ApiClient.apiContent(lambda, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                break;
            case 4:
                SignatureBottomSheet.signatureSheet(lambda, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                break;
            case 5:
                SwapListContent.swapList(lambda, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                break;
            case 6:
                EtapeLocalisationContent.etapeLocalisation(lambda, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                break;
            default:
                SwapBannerContent.swapBanner(lambda, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                break;
        }
        // Every arm breaks to this single return, so invoke yields Unit whichever composable ran.
        return Unit.INSTANCE;
    }
}
