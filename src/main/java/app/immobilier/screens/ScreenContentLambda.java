/*
 * Builds the top bar for one of thirty screens as a Jetpack Compose function of a Composer and a
 * change mask, choosing the screen by a number fixed when the object is made. The constructor
 * stores a navigator and that number, and invoke casts its two arguments and passes them to one
 * private static builder. Numbers 0 to 28 each select a named builder, and every other number
 * falls to the DocTrust builder. Each builder follows the same order: skip when Compose allows it,
 * open an optional trace section, remember a Function0 built from the navigator inside a replace
 * group, call ScreenScaffold.show with a French title and that Function0, and close the trace. The
 * navigator is the only state the builders share, and this class only passes it on.
 */
package app.immobilier.screens;

import agriculture.screens.ScreenContentLambda2;
import app.feature.profile.NavigatorActionLambda;
import app.navigation.NavigatorAction;
import app.theme.AppColors;
import app.ui.components.ScreenScaffold;
import cafe.adriel.voyager.navigator.Navigator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import marketplace.screens.NavigateActionLambda;

/** Top bar content of a screen, chosen by {@link #index}, with a remembered back action bound to the navigator. */
public final class ScreenContentLambda implements Function2 {
    /**
     * Selects the builder in invoke and never changes after construction, so one instance always
     * draws the same bar. Values 0 to 28 map one to one onto the cases; negative values and values
     * of 29 or more all reach the default branch.
     */
    public final int index;
    /**
     * Reaches every builder as its first argument and is the value changedInstance checks when
     * deciding whether to rebuild the remembered action. It also feeds the ScreenContentLambda2
     * instances built in the two builders that pass a fifth argument to ScreenScaffold.show.
     */
    public final Navigator navigator;

    /**
     * Takes the navigator before the index, the reverse of the field order, and does no checks. A
     * null navigator or an out-of-range index is stored as given, and an out-of-range index shows
     * only later as the DocTrust bar.
     */
    public ScreenContentLambda(Navigator navigator, int index) {
        this.index = index;
        this.navigator = navigator;
    }

    /**
     * Called by the Compose runtime with the current Composer as obj and the change mask boxed as
     * obj2. If obj is not a Composer or obj2 is not a Number, the cast throws ClassCastException,
     * and a null obj2 throws NullPointerException at intValue. The result is the kotlin.Unit
     * returned by the chosen builder.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each case unboxes the mask separately before calling its builder. For example, an index
        // of 5 runs edixiosBooksScreenContent, and an index of 15 runs commandesScreenContent.
        switch (this.index) {
            case 0:
                return mesDossiersImmobilierScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 1:
                return mesVisitesScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 2:
                return prestatairesImmobilierScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 3:
                return transactionsImmobilierScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 4:
                return catalogueLivresScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 5:
                return edixiosBooksScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 6:
                return logisticsDevenirAgentScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 7:
                return logisticsEnvoyerScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 8:
                return logisticsLivraisonScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 9:
                return logisticsMesExpeditionsScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 10:
                return logisticsNouvelleExpeditionScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 11:
                return logisticsRechercheScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 12:
                return commandeGarantieScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 13:
                return commandeRetourScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 14:
                return commandeRetourSuiviScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 15:
                return commandesScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 16:
                return enchereScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 17:
                return marcheAbonnementNouveauScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 18:
                return marcheAbonnementsScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 19:
                return produitDetailScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 20:
                return retoursScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 21:
                return missionsDevenirPrestataireScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 22:
                return missionsMesCandidaturesScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 23:
                return negociationScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 24:
                return paiementSansContactScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 25:
                return payerCodeScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 26:
                return payerComptoirScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 27:
                return payerEntreeScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            case 28:
                return aProposScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
            // Catches every value not listed above, so an index of 29, 40 or -1 draws the
            // "Vérification DocTrust" bar instead of failing.
            default:
                return identiteDoctrustScreenContent(this.navigator, (androidx.compose.runtime.Composer) obj, ((Number) obj2).intValue());
        }
    }

    /**
     * Draws the "À propos" bar with no subtitle, no extra content and a zero colour argument. Its
     * back action is a NavigatorAction built with 29.
     */
    private static final kotlin.Unit aProposScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        // Skips only when the low two bits of the mask equal 2 and the composer reports that
        // skipping is allowed. For example, changed = 6 gives 6 & 3 = 2, so a skipping composer
        // jumps to the group end, while changed = 3 or 0 gives 3 or 0 and the body always runs.
        // skipToGroupEnd leaves the content already emitted for this group in place, which is why
        // nothing else needs to be drawn on that path.
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        // Tracing runs only while a trace is recording. The key and label string serve that tool
        // alone, and each start must be matched by the traceEventEnd near the end of the builder.
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(872343348, changed, -1, "com.example.app.feature.profil.screens.AProposScreen.Content.<anonymous> (AProposScreen.kt:55)");
        }
        // The remember steps sit inside their own replace group, which must be closed by
        // endReplaceGroup before ScreenScaffold.show runs. Returning or throwing between the two
        // calls would leave the group open.
        composer.startReplaceGroup(165517309);
        Navigator current = navigator;
        // Compares the navigator by identity with the value stored in this slot on the last pass,
        // so a different Navigator object counts as a change even when it compares equal. The slot
        // calls are read in sequence, so changedInstance must stay before rememberedValue.
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        // On the first composition rememberedValue returns the Empty sentinel, so the action is
        // built then and again whenever the navigator object changes. Otherwise the stored object
        // is reused as it is.
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered = new NavigatorAction(current, 29);
            // Storing the new object lets later recompositions with the same navigator get this
            // exact Function0 back, so the argument passed to ScreenScaffold.show keeps one
            // identity across passes.
            composer.updateRememberedValue(remembered);
        }
        // Needs the remembered object to implement Function0. Any other type left in this slot
        // would throw ClassCastException here.
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // The third argument is null, and the trailing pair 6 and 118 matches the other calls that
        // leave the subtitle, extra content and colour unset. The trailing pair changes across
        // this class together with which optional arguments are filled in, so it must be kept in
        // step with them.
        ScreenScaffold.show("À propos", null, null, backAction, null, false, 0L, composer, 6, 118);
        // Both paths return the same Unit. The return inside the branch only ends the method right
        // after closing the trace section.
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Mes dossiers immobiliers" with the subtitle "Dossiers d’acquisition" and a back
     * action of ScreenBackAction built with 9. The ScreenBackAction builders in this class use 9,
     * 12, 13, 22, 28 and 29.
     */
    private static final kotlin.Unit mesDossiersImmobilierScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-1651583185, changed, -1, "com.example.app.feature.immobilier.screens.MesDossiersImmobilierScreen.Content.<anonymous> (MesDossiersImmobilierScreen.kt:91)");
        }
        // Each builder opens its replace group under its own key constant. Copying a builder
        // without changing this key would give two builders the same group key.
        composer.startReplaceGroup(1665896714);
        Navigator current = navigator;
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            // ScreenBackAction is referenced without an import, so it resolves within this
            // package. The 9 passed here is the only thing that tells its instances apart in this
            // builder.
            remembered = new ScreenBackAction(current, 9);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // Passing a subtitle string as the third argument goes with the trailing pair 390 and 114.
        // Every builder in this class that sets a subtitle and no extra content uses that same
        // pair.
        ScreenScaffold.show("Mes dossiers immobiliers", null, "Dossiers d’acquisition", backAction, null, false, 0L, composer, 390, 114);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Mes visites" with the subtitle "Demandes envoyées". Its back action is
     * ScreenBackAction built with 12.
     */
    private static final kotlin.Unit mesVisitesScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-244865235, changed, -1, "com.example.app.feature.immobilier.screens.MesVisitesScreenImpl.Content.<anonymous> (MesVisitesScreenImpl.kt:73)");
        }
        composer.startReplaceGroup(16603136);
        Navigator current = navigator;
        // If the caller builds a fresh Navigator, this turns true on the next pass and the
        // ScreenBackAction below is rebuilt around the new navigator, so the stored action never
        // keeps an old one.
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered = new ScreenBackAction(current, 12);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // Same argument pattern as the dossiers bar: title, null, subtitle, remembered action, no
        // extra content, false and 0L. Only the two strings differ.
        ScreenScaffold.show("Mes visites", null, "Demandes envoyées", backAction, null, false, 0L, composer, 390, 114);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Prestataires" with a subtitle listing professions and ending in an ellipsis
     * character. Its back action is ScreenBackAction built with 13.
     */
    private static final kotlin.Unit prestatairesImmobilierScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(1558657145, changed, -1, "com.example.app.feature.immobilier.screens.PrestatairesImmobilierScreenImpl.Content.<anonymous> (PrestatairesImmobilierScreenImpl.kt:80)");
        }
        composer.startReplaceGroup(427962394);
        Navigator current = navigator;
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            // This is the only point where a ScreenBackAction for 13 is created. Reuse on later
            // passes comes from the stored slot value, not from calling this constructor again.
            remembered = new ScreenBackAction(current, 13);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // The subtitle is a literal string, so any change to its wording is made here and needs no
        // change to the trailing pair.
        ScreenScaffold.show("Prestataires", null, "Notaires, artisans, géomètres…", backAction, null, false, 0L, composer, 390, 114);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Mes transactions" with the subtitle "Achats et ventes". Its back action is
     * ScreenBackAction built with 22, a number that NavigateActionLambda and NavigatorAction also
     * receive elsewhere in this class. Each class reads it in its own way.
     */
    private static final kotlin.Unit transactionsImmobilierScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(2026528657, changed, -1, "com.example.app.feature.immobilier.screens.TransactionsImmobilierScreenImpl.Content.<anonymous> (TransactionsImmobilierScreenImpl.kt:100)");
        }
        composer.startReplaceGroup(1932954958);
        Navigator current = navigator;
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered = new ScreenBackAction(current, 22);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // Along with the three bars above, this is one of the four builders for indexes 0 to 3,
        // and all of them pass a subtitle with the 390 and 114 pair.
        ScreenScaffold.show("Mes transactions", null, "Achats et ventes", backAction, null, false, 0L, composer, 390, 114);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Catalogue" with no subtitle. Its back action is ScreenBackAction built with 28.
     */
    private static final kotlin.Unit catalogueLivresScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-1990461850, changed, -1, "com.example.app.feature.livres.CatalogueLivresScreen.Content.<anonymous> (EdixiosBooksScreens.kt:347)");
        }
        // The key here is negative. Keys are plain int constants, so any value in the int range
        // can be used.
        composer.startReplaceGroup(-2017766825);
        Navigator current = navigator;
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered = new ScreenBackAction(current, 28);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // With no subtitle, the pair returns to 6 and 118, as in the "À propos" bar.
        ScreenScaffold.show("Catalogue", null, null, backAction, null, false, 0L, composer, 6, 118);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Edixios Books" with no subtitle but with a composable fifth argument, so it is one of
     * only two builders that pass content beyond the title. Its back action is ScreenBackAction
     * built with 29.
     */
    private static final kotlin.Unit edixiosBooksScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-1816882977, changed, -1, "com.example.app.feature.livres.EdixiosBooksScreen.Content.<anonymous> (EdixiosBooksScreens.kt:271)");
        }
        composer.startReplaceGroup(394870902);
        Navigator current = navigator;
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered = new ScreenBackAction(current, 29);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // rememberComposableLambda keeps one wrapper for key -41782137 in this composition and
        // updates it with the new ScreenContentLambda2(navigator, 27) on each pass.
        // ScreenScaffold.show therefore keeps getting the same wrapper object even though a new
        // inner object is created each time. The inner object takes the raw navigator, not the
        // remembered back action, and a non-null fifth argument goes with the trailing pair 24582
        // and 102.
        ScreenScaffold.show("Edixios Books", null, null, backAction, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-41782137, true, new ScreenContentLambda2(navigator, 27), composer, 54), false, 0L, composer, 24582, 102);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Devenir agent" and starts the run of builders whose back action is a
     * NavigateActionLambda, imported from the marketplace package. This one is built with 7.
     */
    private static final kotlin.Unit logisticsDevenirAgentScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-1481517947, changed, -1, "com.example.app.feature.logistics.screens.LogisticsDevenirAgentScreen.Content.<anonymous> (LogisticsDevenirAgentScreen.kt:47)");
        }
        composer.startReplaceGroup(1997284851);
        Navigator current = navigator;
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            // Across the logistics builders the numbers run 7, 8, 9, 10, 11 and then 13. The
            // commande, enchère and abonnement builders use 21 to 25, 27 and 28.
            remembered = new NavigateActionLambda(current, 7);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // A plain title-only call with the default pair 6 and 118. The navigation behaviour lives
        // entirely in the remembered NavigateActionLambda.
        ScreenScaffold.show("Devenir agent", null, null, backAction, null, false, 0L, composer, 6, 118);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Envoyer un colis" with a NavigateActionLambda built with 8 and no subtitle.
     */
    private static final kotlin.Unit logisticsEnvoyerScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-1129765235, changed, -1, "com.example.app.feature.logistics.screens.LogisticsEnvoyerScreen.Content.<anonymous> (LogisticsEnvoyerScreen.kt:70)");
        }
        composer.startReplaceGroup(1809713313);
        Navigator current = navigator;
        // A navigator swapped between passes invalidates the slot, and the next line builds a new
        // NavigateActionLambda. An unchanged navigator keeps the one stored earlier.
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered = new NavigateActionLambda(current, 8);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // Only the title string differs from the "Devenir agent" call.
        ScreenScaffold.show("Envoyer un colis", null, null, backAction, null, false, 0L, composer, 6, 118);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Confirmer la livraison" with a NavigateActionLambda built with 9.
     */
    private static final kotlin.Unit logisticsLivraisonScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-1447556051, changed, -1, "com.example.app.feature.logistics.screens.LogisticsLivraisonScreen.Content.<anonymous> (LogisticsLivraisonScreen.kt:55)");
        }
        composer.startReplaceGroup(1604633262);
        Navigator current = navigator;
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            // The object is created at most once per navigator instance for this position in the
            // composition, not once per recomposition.
            remembered = new NavigateActionLambda(current, 9);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // The title here is all the bar shows; the subtitle, extra content and colour stay unset.
        ScreenScaffold.show("Confirmer la livraison", null, null, backAction, null, false, 0L, composer, 6, 118);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Mes expéditions" with a NavigateActionLambda built with 10.
     */
    private static final kotlin.Unit logisticsMesExpeditionsScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            // The trace key is a fixed constant with no link to the index field or the action
            // number.
            androidx.compose.runtime.ComposerKt.traceEventStart(-48175084, changed, -1, "com.example.app.feature.logistics.screens.LogisticsMesExpeditionsScreen.Content.<anonymous> (LogisticsMesExpeditionsScreen.kt:42)");
        }
        composer.startReplaceGroup(665827212);
        Navigator current = navigator;
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered = new NavigateActionLambda(current, 10);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // Title-only call. The accented characters are ordinary Java string content and are passed
        // unchanged.
        ScreenScaffold.show("Mes expéditions", null, null, backAction, null, false, 0L, composer, 6, 118);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Publier un voyage" with the subtitle "France → Conakry". It is the only logistics
     * builder that sets a subtitle, and it uses a NavigateActionLambda built with 11.
     */
    private static final kotlin.Unit logisticsNouvelleExpeditionScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-975643333, changed, -1, "com.example.app.feature.logistics.screens.LogisticsNouvelleExpeditionScreen.Content.<anonymous> (LogisticsNouvelleExpeditionScreen.kt:100)");
        }
        composer.startReplaceGroup(-728345704);
        Navigator current = navigator;
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered = new NavigateActionLambda(current, 11);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // Adding the subtitle switches the trailing pair to 390 and 114, unlike the other
        // logistics calls that use 6 and 118.
        ScreenScaffold.show("Publier un voyage", null, "France → Conakry", backAction, null, false, 0L, composer, 390, 114);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Rechercher un colis" with a NavigateActionLambda built with 13. No builder in this
     * class uses 12 with NavigateActionLambda.
     */
    private static final kotlin.Unit logisticsRechercheScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(1786701614, changed, -1, "com.example.app.feature.logistics.screens.LogisticsRechercheScreen.Content.<anonymous> (LogisticsRechercheScreen.kt:45)");
        }
        composer.startReplaceGroup(-113267624);
        Navigator current = navigator;
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered = new NavigateActionLambda(current, 13);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // The last logistics bar, with the title-only pattern again.
        ScreenScaffold.show("Rechercher un colis", null, null, backAction, null, false, 0L, composer, 6, 118);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Garantie produit" and is the first builder that sets the bar colour. Its back action
     * is a NavigateActionLambda built with 21.
     */
    private static final kotlin.Unit commandeGarantieScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-1028515690, changed, -1, "com.example.app.feature.marketplace.screens.CommandeGarantieScreen.Content.<anonymous> (CommandeGarantieScreen.kt:74)");
        }
        composer.startReplaceGroup(-1549530787);
        Navigator current = navigator;
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered = new NavigateActionLambda(current, 21);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // AppColors.current() is called on every pass that reaches this line, and its
        // barBackground value is not remembered. A setting of the colour argument goes with the
        // trailing pair 6 and 54, and the builders for cases 12 to 16, 19 and 20 all use it.
        ScreenScaffold.show("Garantie produit", null, null, backAction, null, false, AppColors.current().barBackground, composer, 6, 54);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Demande de retour" in the bar colour, with a NavigateActionLambda built with 22.
     */
    private static final kotlin.Unit commandeRetourScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(1273926421, changed, -1, "com.example.app.feature.marketplace.screens.CommandeRetourScreen.Content.<anonymous> (CommandeRetourScreen.kt:82)");
        }
        composer.startReplaceGroup(194751741);
        Navigator current = navigator;
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            // The action object is stored in the slot before endReplaceGroup, so the group closes
            // with the current value in place.
            remembered = new NavigateActionLambda(current, 22);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // The colour is the only argument, apart from the title, that sets this call apart from
        // the title-only ones.
        ScreenScaffold.show("Demande de retour", null, null, backAction, null, false, AppColors.current().barBackground, composer, 6, 54);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Suivi retour" in the bar colour, with a NavigateActionLambda built with 23.
     */
    private static final kotlin.Unit commandeRetourSuiviScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-1850468938, changed, -1, "com.example.app.feature.marketplace.screens.CommandeRetourSuiviScreen.Content.<anonymous> (CommandeRetourSuiviScreen.kt:78)");
        }
        composer.startReplaceGroup(-189360945);
        Navigator current = navigator;
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered = new NavigateActionLambda(current, 23);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // Each of these coloured calls reads the colour again rather than sharing one value, so
        // each bar gets whatever AppColors.current() returns when its own builder runs.
        ScreenScaffold.show("Suivi retour", null, null, backAction, null, false, AppColors.current().barBackground, composer, 6, 54);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Mes commandes" in the bar colour, with a NavigateActionLambda built with 24. Case 15
     * in invoke leads here.
     */
    private static final kotlin.Unit commandesScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(1526252142, changed, -1, "com.example.app.feature.marketplace.screens.CommandesScreen.Content.<anonymous> (CommandesScreen.kt:86)");
        }
        composer.startReplaceGroup(2013909747);
        Navigator current = navigator;
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            // A fresh NavigateActionLambda is created only on first composition or after the
            // navigator object changes.
            remembered = new NavigateActionLambda(current, 24);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        ScreenScaffold.show("Mes commandes", null, null, backAction, null, false, AppColors.current().barBackground, composer, 6, 54);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Demandes de prix" in the bar colour, with a NavigateActionLambda built with 25.
     */
    private static final kotlin.Unit enchereScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(1917923020, changed, -1, "com.example.app.feature.marketplace.screens.EnchereScreen.Content.<anonymous> (EnchereScreen.kt:88)");
        }
        composer.startReplaceGroup(1851631780);
        Navigator current = navigator;
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered = new NavigateActionLambda(current, 25);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // Same argument layout as the other coloured calls, so its trailing pair is also 6 and 54.
        ScreenScaffold.show("Demandes de prix", null, null, backAction, null, false, AppColors.current().barBackground, composer, 6, 54);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Nouvel abonnement" with a NavigateActionLambda built with 27. Unlike the commande
     * builders, it leaves the colour at 0L.
     */
    private static final kotlin.Unit marcheAbonnementNouveauScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(1720222495, changed, -1, "com.example.app.feature.marketplace.screens.MarcheAbonnementNouveauScreen.Content.<anonymous> (MarcheAbonnementNouveauScreen.kt:97)");
        }
        composer.startReplaceGroup(799266362);
        Navigator current = navigator;
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered = new NavigateActionLambda(current, 27);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // Keeps the default pair 6 and 118 because only the title and action are set.
        ScreenScaffold.show("Nouvel abonnement", null, null, backAction, null, false, 0L, composer, 6, 118);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Mes abonnements" with the subtitle "Commandes récurrentes du Marché" and composable
     * extra content. It is the only builder that sets both, and its back action is a
     * NavigateActionLambda built with 28.
     */
    private static final kotlin.Unit marcheAbonnementsScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-1634987097, changed, -1, "com.example.app.feature.marketplace.screens.MarcheAbonnementsScreen.Content.<anonymous> (MarcheAbonnementsScreen.kt:81)");
        }
        composer.startReplaceGroup(1866974710);
        Navigator current = navigator;
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered = new NavigateActionLambda(current, 28);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // The wrapper is remembered under key -1408612017 and wraps
        // ScreenContentLambda2(navigator, 29), where the edixios bar uses 27 under a different
        // key. With both a subtitle and extra content, the trailing pair becomes 24966 and 98,
        // unlike either the subtitle-only or content-only calls.
        ScreenScaffold.show("Mes abonnements", null, "Commandes récurrentes du Marché", backAction, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1408612017, true, new ScreenContentLambda2(navigator, 29), composer, 54), false, 0L, composer, 24966, 98);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Detail produit" in the bar colour, with a NavigatorAction built with 3. The
     * NavigatorAction builders in this class use 3, 4, 8, 10, 18, 20, 22, 25, 26 and 29.
     */
    private static final kotlin.Unit produitDetailScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(101337964, changed, -1, "com.example.app.feature.marketplace.screens.ProduitDetailScreen.Content.<anonymous> (ProduitDetailScreen.kt:104)");
        }
        composer.startReplaceGroup(660974324);
        Navigator current = navigator;
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            // NavigatorAction comes from app.navigation. Only the number changes between the
            // builders that use it.
            remembered = new NavigatorAction(current, 3);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // Uses the coloured layout and the pair 6 and 54, like the commande builders, even though
        // its action class differs.
        ScreenScaffold.show("Detail produit", null, null, backAction, null, false, AppColors.current().barBackground, composer, 6, 54);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Mes retours" in the bar colour, with a NavigatorAction built with 4. It is the last
     * coloured builder, reached by case 20.
     */
    private static final kotlin.Unit retoursScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-1311722544, changed, -1, "com.example.app.feature.marketplace.screens.RetoursScreen.Content.<anonymous> (RetoursScreen.kt:70)");
        }
        composer.startReplaceGroup(651245794);
        Navigator current = navigator;
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered = new NavigatorAction(current, 4);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // The title is the only string argument, and the colour is read fresh as in the other
        // coloured calls.
        ScreenScaffold.show("Mes retours", null, null, backAction, null, false, AppColors.current().barBackground, composer, 6, 54);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Devenir prestataire" with a NavigatorAction built with 8, and uses the title-only
     * layout.
     */
    private static final kotlin.Unit missionsDevenirPrestataireScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-810381291, changed, -1, "com.example.app.feature.missions.screens.MissionsDevenirPrestataireScreen.Content.<anonymous> (MissionsDevenirPrestataireScreen.kt:61)");
        }
        composer.startReplaceGroup(545764484);
        Navigator current = navigator;
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered = new NavigatorAction(current, 8);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // Shares the default pair 6 and 118, so its unset arguments match "Devenir agent" even
        // though the action classes differ.
        ScreenScaffold.show("Devenir prestataire", null, null, backAction, null, false, 0L, composer, 6, 118);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Mes candidatures" with a NavigatorAction built with 10.
     */
    private static final kotlin.Unit missionsMesCandidaturesScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(21226782, changed, -1, "com.example.app.feature.missions.screens.MissionsMesCandidaturesScreen.Content.<anonymous> (MissionsMesCandidaturesScreen.kt:57)");
        }
        composer.startReplaceGroup(-1151351903);
        Navigator current = navigator;
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            // Built only when the slot is empty or the navigator object is different. Otherwise
            // the stored NavigatorAction is reused.
            remembered = new NavigatorAction(current, 10);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // A title-only call with no colour, subtitle or extra content.
        ScreenScaffold.show("Mes candidatures", null, null, backAction, null, false, 0L, composer, 6, 118);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Négociations" with a long subtitle that contains a straight apostrophe. Its back
     * action is a NavigatorAction built with 18.
     */
    private static final kotlin.Unit negociationScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(105385156, changed, -1, "com.example.app.feature.negociation.screens.NegociationScreenImpl.Content.<anonymous> (NegociationScreen.kt:87)");
        }
        composer.startReplaceGroup(879866511);
        Navigator current = navigator;
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered = new NavigatorAction(current, 18);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // The subtitle is a literal string, so the trailing pair stays at 390 and 114 whatever its
        // length.
        ScreenScaffold.show("Négociations", null, "Votre IA négocie le prix ; vous seul acceptez l'accord", backAction, null, false, 0L, composer, 390, 114);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Payer sans contact" with a NavigatorAction built with 20.
     */
    private static final kotlin.Unit paiementSansContactScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        // The trace label is a fixed string, used only while tracing is in progress. It does not
        // change what is drawn.
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-451697416, changed, -1, "com.example.app.feature.pay.screens.PaiementSansContactScreen.Content.<anonymous> (PaiementSansContactScreen.kt:220)");
        }
        composer.startReplaceGroup(54836633);
        Navigator current = navigator;
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered = new NavigatorAction(current, 20);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // A title-only call, the first of four payment bars that all use 6 and 118.
        ScreenScaffold.show("Payer sans contact", null, null, backAction, null, false, 0L, composer, 6, 118);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Paiement Fadjia" with a NavigatorAction built with 22.
     */
    private static final kotlin.Unit payerCodeScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-1937617271, changed, -1, "com.example.app.feature.pay.screens.PayerCodeScreen.Content.<anonymous> (PayScreens.kt:150)");
        }
        composer.startReplaceGroup(729866713);
        Navigator current = navigator;
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered = new NavigatorAction(current, 22);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // Apart from the title and the remembered action, every argument matches the neighbouring
        // payment bars.
        ScreenScaffold.show("Paiement Fadjia", null, null, backAction, null, false, 0L, composer, 6, 118);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Payer un commerçant" with a NavigatorAction built with 25.
     */
    private static final kotlin.Unit payerComptoirScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-889117204, changed, -1, "com.example.app.feature.pay.screens.PayerComptoirScreen.Content.<anonymous> (PayerComptoirScreen.kt:82)");
        }
        composer.startReplaceGroup(-1088828801);
        Navigator current = navigator;
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered = new NavigatorAction(current, 25);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // A title-only call. The non-ASCII character in the title is part of the literal.
        ScreenScaffold.show("Payer un commerçant", null, null, backAction, null, false, 0L, composer, 6, 118);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Payer un marchand" with a NavigatorAction built with 26. It is the last named case,
     * index 27; index 28 is the "À propos" bar.
     */
    private static final kotlin.Unit payerEntreeScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-720241949, changed, -1, "com.example.app.feature.pay.screens.PayerEntreeScreen.Content.<anonymous> (PayScreens.kt:88)");
        }
        composer.startReplaceGroup(1785168659);
        Navigator current = navigator;
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            remembered = new NavigatorAction(current, 26);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // Same layout as the other payment bars, so changing the title alone needs no other edit.
        ScreenScaffold.show("Payer un marchand", null, null, backAction, null, false, 0L, composer, 6, 118);
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Draws "Vérification DocTrust" with a NavigatorActionLambda built with 0, imported from
     * app.feature.profile. It is the target of the default branch, so it serves every index
     * outside 0 to 28.
     */
    private static final kotlin.Unit identiteDoctrustScreenContent(Navigator navigator, androidx.compose.runtime.Composer composer, int changed) {
        // Uses the same skip test as every other builder. With changed = 2 and a skipping composer
        // it returns at once, and with changed = 1 it draws the bar again.
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-1490937905, changed, -1, "com.example.app.feature.profil.screens.IdentiteDoctrustScreen.Content.<anonymous> (IdentiteDoctrustScreen.kt:63)");
        }
        composer.startReplaceGroup(-935487417);
        Navigator current = navigator;
        boolean invalid = composer.changedInstance(current);
        Object remembered = composer.rememberedValue();
        if (invalid || remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
            // It is the only builder that uses NavigatorActionLambda, and the only one whose
            // action number is 0.
            remembered = new NavigatorActionLambda(current, 0);
            composer.updateRememberedValue(remembered);
        }
        final Function0 backAction = (Function0) remembered;
        composer.endReplaceGroup();
        // The final bar uses the title-only layout with the default pair 6 and 118.
        ScreenScaffold.show("Vérification DocTrust", null, null, backAction, null, false, 0L, composer, 6, 118);
        // Closes the trace section opened at the top of this builder. Both return paths give the
        // caller the same Unit, which invoke passes back unchanged.
        if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }
}
