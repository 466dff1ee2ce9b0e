/*
 * Renders the wallet help centre as a singleton Voyager Screen. Content builds a list of six
 * GuideAide topics, each pairing a French title and description with a filled Material icon and a
 * screen object. It hands that list, with the current Navigator, to FareCard.HelpContent through a
 * remembered click handler. The list is remembered with no inputs, so it is built once for its
 * composition slot and survives recompositions. The handler is rebuilt whenever the list or
 * navigator instance changes. Equality, hash and string form are fixed, so every instance behaves
 * as the same screen.
 */
package aide.screens;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddCircleKt;
import androidx.compose.material.icons.filled.ArrowDownwardKt;
import androidx.compose.material.icons.filled.BarChartKt;
import androidx.compose.material.icons.filled.QrCodeKt;
import androidx.compose.material.icons.filled.SendKt;
import androidx.compose.material.icons.filled.ShieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;
import cafe.adriel.voyager.navigator.Navigator;
import cafe.adriel.voyager.navigator.NavigatorKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class AideWalletScreen implements Screen {

    public static final AideWalletScreen INSTANCE = new AideWalletScreen();

    @Override
    public final void Content(Composer $composer, int $changed) {
        $composer.startReplaceGroup(-1855552809);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1855552809, $changed, -1, "com.kelvaro.app.feature.aide.screens.AidePortefeuilleScreenImpl.Content (AidePortefeuilleScreens.kt:502)");
        }
        // Throws when no LocalNavigator value is provided, so this screen must be shown inside a
        // Navigator.
        Navigator navigator = NavigatorKt.getCurrentOrThrow(NavigatorKt.getLocalNavigator(), $composer, 0);
        $composer.startReplaceGroup(-1167665153);
        Object value$iv = $composer.rememberedValue();
        // Kept in a local so that both remember blocks below compare against the same Empty
        // sentinel.
        Composer.Companion companion = Composer.Companion;
        // Only the Empty check guards this block, so the list is created on first composition and
        // reused afterwards. Edits to its entries take effect only when this slot is created anew,
        // for example after the screen leaves and re-enters composition.
        if (value$iv == companion.getEmpty()) {
            // Six entries, each with a screen singleton as the fourth argument. For example, the
            // fourth topic points at AideWalletWithdrawScreen.INSTANCE, defined alongside this
            // class.
            value$iv = CollectionsKt.listOf(new GuideAide[]{new GuideAide(
                "Ajouter de l'argent",
                "Rechargez via Orange Money, MTN Mobile Money ou carte bancaire",
                AddCircleKt.getAddCircle(Icons.Filled.INSTANCE),
                AddMoneyScreen.INSTANCE
            ), new GuideAide(
                "Envoyer de l'argent",
                "Transférez par numéro de téléphone, QR code ou lien de paiement",
                SendKt.getSend(Icons.Filled.INSTANCE),
                ListScreenUpdateBlock.INSTANCE
            ), new GuideAide(
                "Payer un marchand",
                "Payez en boutique par QR code, NFC ou USSD",
                QrCodeKt.getQrCode(Icons.Filled.INSTANCE),
                AidePortefeuillePayerMarchandScreenImpl.INSTANCE
            ), new GuideAide(
                "Retirer de l'argent",
                "Retirez vers Orange Money, MTN ou via un agent Kelvaro",
                ArrowDownwardKt.getArrowDownward(Icons.Filled.INSTANCE),
                AideWalletWithdrawScreen.INSTANCE
            ), new GuideAide(
                "Limites et frais",
                "Consultez la grille tarifaire et les limites par niveau KYC",
                BarChartKt.getBarChart(Icons.Filled.INSTANCE),
                AidePortefeuilleLimitesFraisScreenImpl.INSTANCE
            ), new GuideAide(
                "Sécurité du portefeuille",
                "PIN, biométrie et bonnes pratiques de sécurité",
                ShieldKt.getShield(Icons.Filled.INSTANCE),
                PortefeuilleSecuritePinScreen.instance
            )});
            $composer.updateRememberedValue(value$iv);
        }
        List items = (List) value$iv;
        $composer.endReplaceGroup();
        $composer.startReplaceGroup(-1167594301);
        // The non-short-circuit | makes both changedInstance calls run every time, so each input's
        // stored value is refreshed. With ||, a changed list would skip the navigator check and
        // leave the remembered slots out of step.
        boolean changed_1 = $composer.changedInstance(items) | $composer.changedInstance(navigator);
        Object it$iv = $composer.rememberedValue();
        if (changed_1 || it$iv == companion.getEmpty()) {
            // The builder captures the remembered list and the navigator, with selector 1. Because
            // it is passed on as a Function1, HelpContent calls it with one argument.
            it$iv = new AideLazyListBuilder(items, navigator, 1);
            $composer.updateRememberedValue(it$iv);
        }
        Function1 onClick = (Function1) it$iv;
        $composer.endReplaceGroup();
        // Uses the same HelpContent layout as the withdrawal screen, with null in the fourth
        // position.
        FareCard.HelpContent(
            "Fadjia",
            "Votre portefeuille numérique pour envoyer, recevoir et payer en toute simplicité. Gérez votre argent depuis votre smartphone, partout en Afrique de l'Ouest.",
            "Centre d'aide",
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
        if (!(o instanceof AideWalletScreen)) {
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
        // A constant hash, consistent with equals treating every instance as equal.
        return -639821014;
    }

    @Override
    public final String toString() {
        // Returns a label that differs from the class name, so any code that matches on this
        // string must use this exact value.
        return "AidePortefeuilleScreenImpl";
    }
}
