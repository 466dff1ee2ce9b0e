/*
 * Shows the finance hub as a list of six financing options, each pairing a French title, a
 * description, a filled material icon and the screen object to open. Content builds that list,
 * fetches the current Voyager navigator, remembers a content builder made from both and hands it
 * to FinanceSections.Section under the heading Finance islamique. All instances compare equal and
 * share one hash value.
 */
package aide.screens;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AutorenewKt;
import androidx.compose.material.icons.filled.HandshakeKt;
import androidx.compose.material.icons.filled.HomeKt;
import androidx.compose.material.icons.filled.PeopleKt;
import androidx.compose.material.icons.filled.SavingsKt;
import androidx.compose.material.icons.filled.VolunteerActivismKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;
import cafe.adriel.voyager.navigator.NavigatorKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class FinanceTab implements Screen {

    public static final FinanceTab instance = new FinanceTab();

    @Override
    public final void Content(Composer composer, int changed) {
        // Opens a replace group that the last line of Content closes. The trace start and end
        // calls sit behind the same check, so they stay paired.
        composer.startReplaceGroup(-2132868705);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2132868705, changed, -1, "com.kalora.app.feature.aide.screens.AideFinanceScreenImpl.Content (AideFinanceScreens.kt:471)");
        }
        // Throws when no navigator is provided above this screen, so the screen must be shown
        // inside a Voyager Navigator.
        final cafe.adriel.voyager.navigator.Navigator current = NavigatorKt.getCurrentOrThrow(NavigatorKt.getLocalNavigator(), composer, 0);
        final List options = CollectionsKt.listOf(new AideFinanceState[]{new AideFinanceState("Financement Murabaha", "Kalora achète le bien pour vous et vous le revend avec une marge fixe transparente. Aucun intérêt.", HandshakeKt.getHandshake(Icons.Filled.INSTANCE), FinanceMurabahaScreen.instance), new AideFinanceState("Location-vente Ijara", "Louez un bien avec option d'achat. À la fin du contrat, il vous appartient.", HomeKt.getHome(Icons.Filled.INSTANCE), aide.screens.FinanceIjaraScreen.instance), new AideFinanceState("Partenariat Musharaka", "Investissez avec Kalora dans un projet. Profits et risques partagés équitablement.", PeopleKt.getPeople(Icons.Filled.INSTANCE), MusharakaScreen.instance), new AideFinanceState("Prêt solidaire Qard Hasan", "Prêt gratuit sans marge ni intérêt. Réservé aux situations de nécessité.", VolunteerActivismKt.getVolunteerActivism(Icons.Filled.INSTANCE), QardHasanScreen.instance), new AideFinanceState("Objectifs d'épargne", "Créez des objectifs personnalisés et épargnez automatiquement chaque semaine ou mois.", SavingsKt.getSavings(Icons.Filled.INSTANCE), aide.screens.FinanceEpargneScreen.instance), new AideFinanceState("Telsatia numérique", "Groupe d'épargne rotative : chaque membre cotise et reçoit la cagnotte à tour de rôle.", AutorenewKt.getAutorenew(Icons.Filled.INSTANCE), aide.screens.AideFinanceTelsatiaScreen.INSTANCE)});
        composer.startReplaceGroup(612405458);
        // Uses | rather than || so that both changedInstance calls run and each records its value.
        // The remembered builder is rebuilt when either instance differs from the last
        // composition, or on first composition, when the slot holds the empty marker.
        final boolean changed2 = composer.changedInstance(options) | composer.changedInstance(current);
        Object value = composer.rememberedValue();
        if (changed2 || value == Composer.Companion.getEmpty()) {
            value = new AideLazyListBuilder(options, current, 0);
            composer.updateRememberedValue(value);
        }
        composer.endReplaceGroup();
        // The remembered builder becomes the section's content, and 6 is given as the section's
        // changed flags.
        FinanceSections.Section("Finance islamique", (Function1) value, composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override
    public final boolean equals(Object other) {
        // Any two FinanceTab objects compare equal, and the fixed hashCode below keeps equals and
        // hashCode consistent.
        if (this == other) {
            return true;
        }
        if (!(other instanceof FinanceTab)) {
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
        return 45271094;
    }

    @Override
    public final String toString() {
        return "AideFinanceScreenImpl";
    }
}
