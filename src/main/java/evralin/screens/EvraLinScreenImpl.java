/*
 * Voyager screen that shows six service tiles inside a Scaffold. Content reads the current
 * Navigator and builds three tiles whose click actions are remembered per navigator. It then
 * builds three tiles whose actions come from a remembered ServiceFactory(17). The tiles go, in
 * order, into a list handed to ServiceTilesLambda, while ScreenContent receives the navigator for
 * the Scaffold's other slot. The object holds no state, so every instance is interchangeable.
 */
package evralin.screens;

import app.feature.ads.ScreenContent;
import app.feature.ads.NavigatorAction;

import app.ui.compat.ScaffoldKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import cafe.adriel.voyager.core.screen.Screen;
import cafe.adriel.voyager.navigator.Navigator;
import cafe.adriel.voyager.navigator.NavigatorKt;

import app.theme.AppColors;

import factories.ServiceFactory;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class EvraLinScreenImpl implements Screen {
    public static final EvraLinScreenImpl INSTANCE = new EvraLinScreenImpl();

    @Override
    public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override
    public final int hashCode() {
        // The fixed value matches equals, which treats all instances as equal.
        return 44165724;
    }

    @Override
    public final String toString() {
        return "EvraLinScreenImpl";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EvraLinScreenImpl)) {
            return false;
        }
        return true;
    }

    public EvraLinScreenImpl() {
    }

    @Override
    public final void Content(Composer composer, int i) {
        // Opens a replace group that the endReplaceGroup at the end of Content closes; the two
        // must stay paired or composition fails.
        composer.startReplaceGroup(-1335486988);
        // Trace calls run only while a Compose trace is being recorded, and the traceEventEnd
        // below is guarded the same way, so every start has a matching end.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1335486988, i, -1, "com.brivaro.app.feature.evralin.screens.EvraLinScreenImpl.Content (EvraLinScreens.kt:76)");
        }
        // Throws if no Navigator is provided through LocalNavigator, so this screen must be shown
        // inside a Navigator.
        Navigator navigator = NavigatorKt.getCurrentOrThrow(NavigatorKt.getLocalNavigator(), composer, 0);
        // Each remember group caches one click action in the slot table. The Empty sentinel means
        // this is the first composition, and changedInstance forces a fresh NavigatorAction when a
        // different Navigator object arrives, so a click never targets a stale navigator.
        composer.startReplaceGroup(-1084755749);
        boolean changedInstance = composer.changedInstance(navigator);
        Object rememberedValue = composer.rememberedValue();
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            // The second argument is 14 here and 15 and 16 below, giving each navigating tile its
            // own NavigatorAction.
            rememberedValue = new NavigatorAction(navigator, 14);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 clickAction = (Function0) rememberedValue;
        composer.endReplaceGroup();
        // The last constructor flag is true for the three navigating tiles and false for the three
        // ServiceFactory tiles.
        ServiceOmTuile serviceOmTile = new ServiceOmTuile(clickAction, "Pass Internet", "Activez un forfait data Orange Money depuis l'application", true);
        composer.startReplaceGroup(-1084749931);
        boolean changedInstance2 = composer.changedInstance(navigator);
        Object rememberedValue2 = composer.rememberedValue();
        if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            rememberedValue2 = new NavigatorAction(navigator, 15);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function0 clickAction2 = (Function0) rememberedValue2;
        composer.endReplaceGroup();
        ServiceOmTuile serviceOmTile2 = new ServiceOmTuile(clickAction2, "Virement OM vers Wallet", "Transférez vos fonds Orange Money vers votre portefeuille Tivarel", true);
        composer.startReplaceGroup(-1084745194);
        boolean changedInstance3 = composer.changedInstance(navigator);
        Object rememberedValue3 = composer.rememberedValue();
        if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
            rememberedValue3 = new NavigatorAction(navigator, 16);
            composer.updateRememberedValue(rememberedValue3);
        }
        Function0 clickAction3 = (Function0) rememberedValue3;
        composer.endReplaceGroup();
        ServiceOmTuile serviceOmTile3 = new ServiceOmTuile(clickAction3, "Guichet agent", "Vendez des services Orange Money à vos clients", true);
        composer.startReplaceGroup(-1084740087);
        // There is no changedInstance check here because ServiceFactory(17) does not take the
        // navigator, so the action is built once and kept for the life of this composition.
        Object rememberedValue4 = composer.rememberedValue();
        if (rememberedValue4 == Composer.Companion.getEmpty()) {
            rememberedValue4 = new ServiceFactory(17);
            composer.updateRememberedValue(rememberedValue4);
        }
        composer.endReplaceGroup();
        ServiceOmTuile serviceOmTile4 = new ServiceOmTuile((Function0) rememberedValue4, "Recharge Orange Money", "Rechargez votre compte OM via votre wallet Zelvano", false);
        composer.startReplaceGroup(-1084736951);
        Object rememberedValue5 = composer.rememberedValue();
        if (rememberedValue5 == Composer.Companion.getEmpty()) {
            rememberedValue5 = new ServiceFactory(17);
            composer.updateRememberedValue(rememberedValue5);
        }
        composer.endReplaceGroup();
        ServiceOmTuile serviceOmTile5 = new ServiceOmTuile((Function0) rememberedValue5, "Crédit d'appel", "Offrez du crédit d'appel à vos proches", false);
        composer.startReplaceGroup(-1084733367);
        Object rememberedValue6 = composer.rememberedValue();
        if (rememberedValue6 == Composer.Companion.getEmpty()) {
            rememberedValue6 = new ServiceFactory(17);
            composer.updateRememberedValue(rememberedValue6);
        }
        composer.endReplaceGroup();
        // Array order fixes the tile order: the three navigating tiles come first, then the three
        // others.
        List list = CollectionsKt.listOf(new ServiceOmTuile[]{serviceOmTile, serviceOmTile2, serviceOmTile3, serviceOmTile4, serviceOmTile5, new ServiceOmTuile((Function0) rememberedValue6, "Assurance Mobile", "Souscrivez à une assurance mobile via Orange Money", false)});
        // The background color read from the app theme is passed to Scaffold below.
        long j = AppColors.getColors().background;
        // rememberComposableLambda keeps each slot lambda across recompositions under its own key.
        // ScreenContent gets the navigator, and ServiceTilesLambda gets the tile list built above.
        ScaffoldKt.Scaffold_TvnljyQ(null, ComposableLambdaKt.rememberComposableLambda(-1274976081, true, new ScreenContent(navigator, 8), composer, 54), null, null, null, 0, j, 0L, null, ComposableLambdaKt.rememberComposableLambda(-1966290876, true, new ServiceTilesLambda(list), composer, 54), composer, 805306416, 445);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the replace group opened at the start of Content.
        composer.endReplaceGroup();
    }
}
