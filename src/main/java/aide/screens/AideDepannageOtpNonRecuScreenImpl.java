/*
 * Shows the "Code OTP non reçu" troubleshooting page as a Voyager Screen singleton. Content
 * resolves the current Navigator and caches a DepannageNavigatorAction from it as the back
 * handler. It hands the French title, the subtitle, that handler and a remembered DepannageContent
 * body to AideDepannageLayout.DepannageLayout. equals, hashCode and toString depend on the class
 * alone.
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

/** Ecran Voyager du depannage "code OTP non recu". */
public final class AideDepannageOtpNonRecuScreenImpl implements Screen {
    public static final AideDepannageOtpNonRecuScreenImpl INSTANCE = new AideDepannageOtpNonRecuScreenImpl();

    @Override
    public final void Content(Composer composer, int changed) {
        // This starts the replace group that the endReplaceGroup at the end of Content closes. The
        // trace start and end calls sit inside it.
        composer.startReplaceGroup(-1382252200);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1382252200, changed, -1,
                    "com.kestrana.app.feature.aide.screens.AideDepannageOtpNonRecuScreenImpl.Content (AideDepannageScreens.kt:800)");
        }
        // getCurrentOrThrow fails here unless the screen is rendered under a Voyager Navigator.
        Navigator navigator = NavigatorKt.getCurrentOrThrow(NavigatorKt.getLocalNavigator(), composer, 0);
        // Action de retour memorisee tant que le navigateur ne change pas
        composer.startReplaceGroup(-2058904018);
        boolean changedInstance = composer.changedInstance(navigator);
        Object remembered = composer.rememberedValue();
        // The back action is rebuilt only when nothing is stored yet (the empty marker) or when
        // the navigator is a different instance; any other recomposition reuses it. 22 is the
        // value given to DepannageNavigatorAction.
        if (changedInstance || remembered == Composer.Companion.getEmpty()) {
            remembered = new DepannageNavigatorAction(navigator, 22);
            composer.updateRememberedValue(remembered);
        }
        Function0 onBack = (Function0) remembered;
        composer.endReplaceGroup();
        // The body lambda wraps DepannageContent with argument 4. It is remembered, so the same
        // wrapper persists while its captured navigator is updated.
        AideDepannageLayout.DepannageLayout("Code OTP non re\u00e7u",
                "Vous n'avez pas re\u00e7u le code de v\u00e9rification par SMS ? Voici les solutions pour r\u00e9soudre ce probl\u00e8me.",
                onBack,
                ComposableLambdaKt.rememberComposableLambda(30167366, true, new DepannageContent(navigator, 4), composer, 54),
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
        // Instances are equal whenever the other object has this type, which keeps equals in step
        // with the constant hashCode.
        if (!(other instanceof AideDepannageOtpNonRecuScreenImpl)) {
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
        return -753889104;
    }

    @Override
    public final String toString() {
        return "AideDepannageOtpNonRecuScreenImpl";
    }
}
