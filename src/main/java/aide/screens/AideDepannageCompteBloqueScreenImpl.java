/*
 * Shows the "Compte bloqué" troubleshooting page as a stateless Voyager Screen singleton. Content
 * takes the current Navigator and remembers a back action built from it. It then passes the title,
 * subtitle, that action and a remembered body around DepannageContent to
 * AideDepannageLayout.DepannageLayout. Equality and hash depend only on the type.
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

/** Ecran Voyager du depannage "compte bloque". */
public final class AideDepannageCompteBloqueScreenImpl implements Screen {
    public static final AideDepannageCompteBloqueScreenImpl INSTANCE = new AideDepannageCompteBloqueScreenImpl();

    @Override
    public final void Content(Composer composer, int changed) {
        // This opens a replace group that the endReplaceGroup at the bottom closes. Every path
        // through Content must reach that call, or the composer's group stack is left unbalanced.
        composer.startReplaceGroup(-951274429);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-951274429, changed, -1,
                    "com.kestrana.app.feature.aide.screens.AideDepannageCompteBloqueScreenImpl.Content (AideDepannageScreens.kt:914)");
        }
        // This throws when LocalNavigator provides no Navigator, so the screen must be shown
        // inside a Voyager Navigator.
        Navigator navigator = NavigatorKt.getCurrentOrThrow(NavigatorKt.getLocalNavigator(), composer, 0);
        // Action de retour memorisee tant que le navigateur ne change pas
        composer.startReplaceGroup(1652502787);
        boolean changedInstance = composer.changedInstance(navigator);
        Object remembered = composer.rememberedValue();
        // The action is rebuilt when the slot still holds the empty marker (first composition) or
        // when a different Navigator instance arrives; otherwise the stored one is reused. The 15
        // is passed unchanged to DepannageNavigatorAction, and the sibling troubleshooting screens
        // pass other values.
        if (changedInstance || remembered == Composer.Companion.getEmpty()) {
            remembered = new DepannageNavigatorAction(navigator, 15);
            composer.updateRememberedValue(remembered);
        }
        Function0 onBack = (Function0) remembered;
        composer.endReplaceGroup();
        // The body is a remembered composable lambda around DepannageContent with argument 2. The
        // wrapper survives recompositions while its block is refreshed with the current navigator.
        AideDepannageLayout.DepannageLayout("Compte bloqu\u00e9",
                "Votre compte Kestrana est bloqu\u00e9 ou suspendu ? Voici comment le d\u00e9bloquer selon la situation.",
                onBack,
                ComposableLambdaKt.rememberComposableLambda(-825737039, true, new DepannageContent(navigator, 2), composer,
                54), composer, 3126);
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
        // Any two instances are equal, consistent with the constant hashCode, so the screen
        // behaves as a single value whichever instance is used.
        if (!(other instanceof AideDepannageCompteBloqueScreenImpl)) {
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
        return -1563152475;
    }

    @Override
    public final String toString() {
        return "AideDepannageCompteBloqueScreenImpl";
    }
}
