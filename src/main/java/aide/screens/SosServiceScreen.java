/*
 * Voyager screen whose Content draws one StopList card titled "SOS Urgence". It fetches the
 * current navigator from the composition and remembers a NavigatorAction built on it with index
 * 19. It then passes that action, a fixed description and the shared emergency content lambda to
 * Card. All instances compare equal and share one hash code.
 */
package aide.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;
import cafe.adriel.voyager.navigator.Navigator;
import cafe.adriel.voyager.navigator.NavigatorKt;

import kotlin.jvm.functions.Function0;

public final class SosServiceScreen implements Screen{
    public static final SosServiceScreen INSTANCE = new SosServiceScreen();

    @Override
    public final void Content(Composer composer, int changed) {
        // This outer replace group is closed only by the final endReplaceGroup, and the trace
        // calls and the inner group are nested inside it.
        composer.startReplaceGroup(439274136);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(439274136, changed, -1,
                    "com.brivaro.app.feature.aide.screens.AideServicesSosScreenImpl.Content (AideServicesScreens.kt:762)");
        }
        // getCurrentOrThrow fails when no navigator is provided in the composition, so this screen
        // has to be shown inside a Navigator.
        Navigator navigator = NavigatorKt.getCurrentOrThrow(NavigatorKt.getLocalNavigator(), composer, 0);
        composer.startReplaceGroup(1388975539);
        boolean changedInstance = composer.changedInstance(navigator);
        Object rememberedValue = composer.rememberedValue();
        // The action is rebuilt only on first composition or when the navigator instance changes;
        // otherwise the remembered action is passed to Card again.
        if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = new NavigatorAction(navigator, 19);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 action = (Function0) rememberedValue;
        composer.endReplaceGroup();
        StopList.Card("SOS Urgence", "En cas d’urgence, alertez vos proches en un geste, partagez votre position en temps réel et contactez les secours rapidement.", action, ExtraScreenLambdas.emergencyPageContent, composer, 3126);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SosServiceScreen)) {
            return false;
        }
        return true;
    }

    @Override
    public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override
    public final int hashCode() {
        return -439906827;
    }

    @Override
    public final String toString() {
        // Returns a fixed name that differs from the class name.
        return "AideServicesSosScreenImpl";
    }
}
