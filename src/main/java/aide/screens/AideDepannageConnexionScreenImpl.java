/*
 * Shows the "Impossible de se connecter" troubleshooting page as a Voyager Screen singleton with
 * no state of its own. Content reads the current Navigator and keeps a back action built from it
 * in the composer's slot table. It passes the action, the title, the subtitle and a remembered
 * DepannageContent body to the shared AideDepannageLayout.DepannageLayout. Instances compare equal
 * by type and share a fixed hash.
 */
package aide.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import cafe.adriel.voyager.core.screen.Screen;
import cafe.adriel.voyager.navigator.Navigator;
import cafe.adriel.voyager.navigator.NavigatorKt;

import kotlin.jvm.functions.Function0;
import depannage.DepannageContent;
import depannage.DepannageNavigatorAction;

/** Ecran Voyager du depannage "impossible de se connecter". */
public final class AideDepannageConnexionScreenImpl implements Screen {
    public static final AideDepannageConnexionScreenImpl INSTANCE = new AideDepannageConnexionScreenImpl();

    @Override
    public final void Content(Composer composer, int changed) {
        // This group is closed by the final endReplaceGroup. Keep the start and end paired when
        // adding early returns or branches.
        composer.startReplaceGroup(-504295466);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-504295466, changed, -1,
                    "com.kestrana.app.feature.aide.screens.AideDepannageConnexionScreenImpl.Content (AideDepannageScreens.kt:595)");
        }
        // Content fails with an exception if no Voyager Navigator is provided above it.
        Navigator navigator = NavigatorKt.getCurrentOrThrow(NavigatorKt.getLocalNavigator(), composer, 0);
        // Action de retour memorisee tant que le navigateur ne change pas
        composer.startReplaceGroup(-1270062538);
        boolean changedInstance = composer.changedInstance(navigator);
        Object remembered = composer.rememberedValue();
        // The cached action is replaced only on first composition, when the empty marker is read,
        // or when changedInstance reports a new Navigator object. The value 19 goes unchanged into
        // DepannageNavigatorAction.
        if (changedInstance || remembered == Composer.Companion.getEmpty()) {
            remembered = new DepannageNavigatorAction(navigator, 19);
            composer.updateRememberedValue(remembered);
        }
        Function0 onBack = (Function0) remembered;
        composer.endReplaceGroup();
        // DepannageContent receives the same navigator with argument 3. rememberComposableLambda
        // keeps one wrapper per call site and swaps in the newly built block each time.
        AideDepannageLayout.DepannageLayout("Impossible de se connecter",
                "Vous n'arrivez pas \u00e0 acc\u00e9der \u00e0 votre compte Kestrana ? Suivez ces \u00e9tapes pour r\u00e9soudre le probl\u00e8me.",
                onBack,
                ComposableLambdaKt.rememberComposableLambda(95455784, true, new DepannageContent(navigator, 3), composer, 54),
                composer, 3126);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Type is the only test, so every instance equals every other. That agrees with hashCode
        // returning one constant.
        if (!(other instanceof AideDepannageConnexionScreenImpl)) {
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
        return 1952636088;
    }

    @Override
    public final String toString() {
        return "AideDepannageConnexionScreenImpl";
    }
}
