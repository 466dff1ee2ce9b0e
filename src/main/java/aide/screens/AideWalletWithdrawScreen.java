/*
 * Shows the withdrawal help page as a singleton Voyager Screen; it is the screen object named by
 * the fourth topic of the wallet help list. Content reads the current Navigator and remembers a
 * ScreenListBuilder click handler keyed on that navigator. It passes that handler, with a fixed
 * title, description and third label, to FareCard.HelpContent.
 */
package aide.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;
import cafe.adriel.voyager.navigator.Navigator;
import cafe.adriel.voyager.navigator.NavigatorKt;

import kotlin.jvm.functions.Function1;

public final class AideWalletWithdrawScreen implements Screen {

    public static final AideWalletWithdrawScreen INSTANCE = new AideWalletWithdrawScreen();

    @Override
    public final void Content(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-1290797640);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1290797640, $changed, -1, "com.kelvaro.app.feature.aide.screens.AidePortefeuilleRetirerScreenImpl.Content (AidePortefeuilleScreens.kt:1058)");
        }
        // Throws if no Navigator is provided above this screen, so it must be pushed through
        // Voyager.
        Navigator navigator = NavigatorKt.getCurrentOrThrow(NavigatorKt.getLocalNavigator(), $composer, 0);
        $composer.startReplaceGroup(1770214129);
        boolean invalid$iv = $composer.changedInstance(navigator);
        Object currentRememberedValue = $composer.rememberedValue();
        // Rebuilds the handler (selector 9) only on first composition or when a different
        // Navigator instance arrives, so HelpContent gets a stable callback across ordinary
        // recompositions.
        if (invalid$iv || currentRememberedValue == Composer.Companion.getEmpty()) {
            currentRememberedValue = new ScreenListBuilder(navigator, 9);
            $composer.updateRememberedValue(currentRememberedValue);
        }
        // The handler is a Function1, so HelpContent calls it with one argument, the same shape as
        // the wallet help list's handler.
        Function1 onClick = (Function1) currentRememberedValue;
        $composer.endReplaceGroup();
        // Uses the same HelpContent layout as the wallet help list, with null in the fourth
        // position as there.
        FareCard.HelpContent(
            "Retirer de l'argent",
            "Retirez vos fonds vers votre compte mobile money ou en espèces via un agent Kelvaro.",
            "Fadjia",
            null,
            onClick,
            $composer,
            438,
            8
        );
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AideWalletWithdrawScreen)) {
            // All instances compare equal and hashCode returns a constant, so any copy is treated
            // as this one screen.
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
        return -1785162875;
    }

    @Override
    public final String toString() {
        return "AidePortefeuilleRetirerScreenImpl";
    }
}
