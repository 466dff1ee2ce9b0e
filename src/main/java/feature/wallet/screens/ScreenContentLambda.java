/*
 * Draws one screen's top bar through ScreenScaffold.TopBar, choosing among eleven branches by the
 * index fixed at construction; any index outside 0 to 9 falls to the "Panier" branch. Every branch
 * first tests the changed flags and may skip its whole body; otherwise it wraps its work in a
 * trace event that runs only while tracing is active. Most branches cast the shared State value to
 * their own screen's state type to build the title and third text, then remember a click action
 * bound to the navigator before calling TopBar. A State holding a different type than the index
 * expects fails with ClassCastException at the cast.
 */
package feature.wallet.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.evenements.creer.ActivationNavigationAction;
import app.feature.immobilier.VenteImmoState;
import app.feature.immobilier.DossierAcquisitionState;
import app.feature.immobilier.ImmobilierUiState;
import app.dortalin.screens.NavigatorAction;
import app.immobilier.screens.NavigateLambda;
import app.reader.BookNavigationAction;
import app.reader.FicheEtat;
import app.theme.AppColors;
import app.ui.components.ScreenScaffold;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;
import feature.logistics.screens.AvisVoyageurState;
import com.brivaro.app.feature.wallet.WalletUiState;
import finance.FinanceUiState;
import finance.screens.ActivationLabels;
import achatgroupe.AchatGroupeState;
import marketplace.MarketplaceState;
import marketplace.screens.NavigateActionLambda;

import cafe.adriel.voyager.navigator.Navigator;

import com.brivaro.app.data.finance.Activation;
import com.brivaro.app.data.immobilier.DossierAcquisition;
import com.brivaro.app.data.immobilier.LigneDossierAcquisition;
import com.brivaro.app.data.immobilier.TransactionImmobilier;
import com.brivaro.app.data.livres.LivreFiche;
import com.brivaro.app.data.repositories.ExpeditionLogistics;
import com.brivaro.app.domain.logistics.StatsAvis;

import java.util.Iterator;
import java.util.Map;

/**
 * Top bar content shared by several screens; screenIndex selects which screen's bar is drawn.
 */
public final class ScreenContentLambda implements Function2 {
    /**
     * Read on every invoke. Values 0 to 9 pick a matching case, and any other value, such as 10 or
     * -1, runs the default branch.
     */
    public final int screenIndex;
    /**
     * Each branch casts this value to a different type, for example WalletUiState for 0 and
     * MarketplaceState for the default. Branches 4 and 9 also hand it unchanged to the nested
     * lambdas they build.
     */
    public final State state;
    /**
     * Handed to each click action; a change of instance makes the remembered action be rebuilt.
     */
    public final Navigator navigator;

    /**
     * Always selects branch 9, which reads no state value itself and passes no click action.
     */
    public ScreenContentLambda(State state, Navigator navigator) {
        this.screenIndex = 9;
        this.state = state;
        this.navigator = navigator;
    }

    /**
     * The argument order differs from the two-argument constructor: navigator first, then state,
     * then index.
     */
    public ScreenContentLambda(Navigator navigator, State state, int screenIndex) {
        this.screenIndex = screenIndex;
        this.navigator = navigator;
        this.state = state;
    }

    /**
     * obj is the Composer and obj2 is the changed-flags integer boxed as a Number; every branch
     * returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.screenIndex) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Only the low two bits are tested. A value of 2 while composer.getSkipping() is
                // true means nothing changed, so the body is skipped with skipToGroupEnd.
                int i = intValue & 3;
                Unit unit = Unit.INSTANCE;
                if (i != 2 || !composer.getSkipping()) {
                    // The start key and label pair with the traceEventEnd below. That end call
                    // stays inside this branch, so a skipped call opens and closes nothing.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-346890384, intValue, -1, "com.brivaro.app.feature.wallet.screens.WalletHistoryScreen.Content.<anonymous> (WalletHistoryScreen.kt:144)");
                    }
                    State state = this.state;
                    // The transactions list is read twice from the current value. With 3 entries
                    // the label is "3 transactions"; with none it is null, so TopBar gets no third
                    // text.
                    String transactionsLabel = ((WalletUiState) state.getValue()).getTransactions().size() > 0 ? "" + ((WalletUiState) state.getValue()).getTransactions().size() + " transactions" : null;
                    // The replace group gives the cached action its own slot. The start and end
                    // calls must stay paired around the remember logic.
                    composer.startReplaceGroup(1419861389);
                    Navigator navigator = this.navigator;
                    boolean changedInstance = composer.changedInstance(navigator);
                    Object rememberedValue = composer.rememberedValue();
                    // changedInstance compares the navigator with the one seen last time. The
                    // action is rebuilt when it differs or when the slot still holds the Empty
                    // marker on first composition; otherwise recomposition reuses the same
                    // Function0 instance.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new WalletQRNavigatorAction(navigator, 5);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function0 clickAction = (Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // The last argument marks parameters left at their defaults. 114 sets bits 1,
                    // 4, 5 and 6, so the second, fifth, sixth and seventh take defaults while
                    // title, third text and click action are passed. The 6 before it is passed
                    // where the title is a string literal; branches with computed titles pass 0.
                    ScreenScaffold.TopBar("Historique", null, transactionsLabel, clickAction, null, false, 0L, composer, 6, 114);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Leaves the output this group produced last time in place.
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                // The same skip test opens every branch.
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1363776014, intValue2, -1, "com.brivaro.app.feature.finance.screens.FinanceDetailScreenImpl.Content.<anonymous> (FinanceScreens.kt:318)");
                    }
                    Activation activation = ((FinanceUiState) this.state.getValue()).getSelectedActivation();
                    // Looks up a display label keyed by the selected activation's type, passing
                    // null as the key when no activation is selected.
                    String activationLabel = (String) ((Map) ActivationLabels.labels).get(activation != null ? activation.getType() : null);
                    // A null lookup result falls back to the fixed title "Activation".
                    if (activationLabel == null) {
                        activationLabel = "Activation";
                    }
                    composer2.startReplaceGroup(994512084);
                    Navigator navigator2 = this.navigator;
                    boolean changedInstance2 = composer2.changedInstance(navigator2);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new ActivationNavigationAction(navigator2, 13);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    Function0 clickAction2 = (Function0) rememberedValue2;
                    composer2.endReplaceGroup();
                    // 118 adds bit 2 to the 114 mask, so the third text is also left at its
                    // default here.
                    ScreenScaffold.TopBar(activationLabel, null, null, clickAction2, null, false, 0L, composer2, 0, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2140153414, intValue3, -1, "com.brivaro.app.feature.immobilier.screens.BienDetailScreen.Content.<anonymous> (BienDetailScreen.kt:149)");
                    }
                    // While an overlay is set, no top bar is drawn at all, yet the trace still
                    // closes below.
                    if (((ImmobilierUiState) this.state.getValue()).overlay == null) {
                        composer3.startReplaceGroup(541700931);
                        Navigator navigator3 = this.navigator;
                        boolean changedInstance3 = composer3.changedInstance(navigator3);
                        Object rememberedValue3 = composer3.rememberedValue();
                        if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                            rememberedValue3 = new NavigatorAction(navigator3, 14);
                            composer3.updateRememberedValue(rememberedValue3);
                        }
                        Function0 clickAction3 = (Function0) rememberedValue3;
                        composer3.endReplaceGroup();
                        ScreenScaffold.TopBar("Détail du bien", null, null, clickAction3, null, false, 0L, composer3, 6, 118);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                if ((intValue4 & 3) != 2 || !composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1363786341, intValue4, -1, "com.brivaro.app.feature.immobilier.screens.DossierAcquisitionScreen.Content.<anonymous> (DossierAcquisitionScreen.kt:198)");
                    }
                    DossierAcquisition dossierAcquisition = ((DossierAcquisitionState) this.state.getValue()).getDossier();
                    // There are two null-safe steps: a missing dossier or a missing inner line
                    // both leave the reference null, and TopBar then gets a null third text.
                    LigneDossierAcquisition dossier = dossierAcquisition != null ? dossierAcquisition.getDossier() : null;
                    composer4.startReplaceGroup(-438848348);
                    Navigator navigator4 = this.navigator;
                    boolean changedInstance4 = composer4.changedInstance(navigator4);
                    Object rememberedValue4 = composer4.rememberedValue();
                    if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                        rememberedValue4 = new NavigatorAction(navigator4, 20);
                        composer4.updateRememberedValue(rememberedValue4);
                    }
                    Function0 clickAction4 = (Function0) rememberedValue4;
                    composer4.endReplaceGroup();
                    ScreenScaffold.TopBar("Dossier d’acquisition", null, dossier != null ? dossier.getReference() : null, clickAction4, null, false, 0L, composer4, 6, 114);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Number) obj2).intValue();
                if ((intValue5 & 3) != 2 || !composer5.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1510790193, intValue5, -1, "com.brivaro.app.feature.immobilier.screens.SejourRechercheScreen.Content.<anonymous> (SejourRechercheScreen.kt:94)");
                    }
                    composer5.startReplaceGroup(820299255);
                    Navigator navigator5 = this.navigator;
                    boolean changedInstance5 = composer5.changedInstance(navigator5);
                    Object rememberedValue5 = composer5.rememberedValue();
                    if (changedInstance5 || rememberedValue5 == Composer.Companion.getEmpty()) {
                        rememberedValue5 = new NavigateLambda(navigator5, 15);
                        composer5.updateRememberedValue(rememberedValue5);
                    }
                    Function0 clickAction5 = (Function0) rememberedValue5;
                    composer5.endReplaceGroup();
                    // Besides the click action, the fifth argument is a remembered composable
                    // lambda built from the agriculture.screens class of the same simple name,
                    // given index 4 and this branch's state and navigator. Mask 102 sets bits 1,
                    // 2, 5 and 6, so only the second, third, sixth and seventh parameters take
                    // defaults. 24582 is 6 plus the same flag shifted into the fifth parameter's
                    // slot.
                    ScreenScaffold.TopBar("Location courte durée", null, null, clickAction5, ComposableLambdaKt.rememberComposableLambda(-888926937, true, new agriculture.screens.ScreenContentLambda(this.state, this.navigator, 4), composer5, 54), false, 0L, composer5, 24582, 102);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Number) obj2).intValue();
                if ((intValue6 & 3) != 2 || !composer6.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1576582490, intValue6, -1, "com.brivaro.app.feature.immobilier.screens.TransactionImmoDetailScreen.Content.<anonymous> (TransactionsImmobilierScreenImpl.kt:156)");
                    }
                    TransactionImmobilier transactionImmobilier = ((VenteImmoState) this.state.getValue()).getTransaction();
                    // The third text is the transaction's property title, or null when the state
                    // holds no transaction.
                    String bienTitre = transactionImmobilier != null ? transactionImmobilier.getBienTitre() : null;
                    composer6.startReplaceGroup(-241142651);
                    Navigator navigator6 = this.navigator;
                    boolean changedInstance6 = composer6.changedInstance(navigator6);
                    Object rememberedValue6 = composer6.rememberedValue();
                    if (changedInstance6 || rememberedValue6 == Composer.Companion.getEmpty()) {
                        rememberedValue6 = new NavigateLambda(navigator6, 19);
                        composer6.updateRememberedValue(rememberedValue6);
                    }
                    Function0 clickAction6 = (Function0) rememberedValue6;
                    composer6.endReplaceGroup();
                    ScreenScaffold.TopBar("Transaction", null, bienTitre, clickAction6, null, false, 0L, composer6, 6, 114);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Number) obj2).intValue();
                if ((intValue7 & 3) != 2 || !composer7.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2015950723, intValue7, -1, "com.brivaro.app.feature.livres.FicheLivreScreen.Content.<anonymous> (EdixiosBooksScreens.kt:407)");
                    }
                    LivreFiche livre = ((FicheEtat) this.state.getValue()).getFiche();
                    // Falls back to "Livre" when there is no book or no title.
                    String titre = livre == null ? null : livre.getTitre();
                    if (titre == null) {
                        titre = "Livre";
                    }
                    composer7.startReplaceGroup(1828796154);
                    Navigator navigator7 = this.navigator;
                    boolean changedInstance7 = composer7.changedInstance(navigator7);
                    Object rememberedValue7 = composer7.rememberedValue();
                    if (changedInstance7 || rememberedValue7 == Composer.Companion.getEmpty()) {
                        rememberedValue7 = new BookNavigationAction(navigator7, 2);
                        composer7.updateRememberedValue(rememberedValue7);
                    }
                    Function0 clickAction7 = (Function0) rememberedValue7;
                    composer7.endReplaceGroup();
                    ScreenScaffold.TopBar(titre, null, null, clickAction7, null, false, 0L, composer7, 0, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Number) obj2).intValue();
                if ((intValue8 & 3) != 2 || !composer8.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-987695891, intValue8, -1, "com.brivaro.app.feature.logistics.screens.ProfilVoyageurScreen.Content.<anonymous> (ProfilVoyageurScreen.kt:82)");
                    }
                    State state2 = this.state;
                    // First non-blank traveller name among the expeditions
                    Iterator it = ((AvisVoyageurState) state2.getValue()).expeditions.iterator();
                    String voyageurTitle = null;
                    while (it.hasNext()) {
                        String voyageurNom = ((ExpeditionLogistics) it.next()).getVoyageurNom();
                        if (!(voyageurNom == null || StringsKt.isBlank(voyageurNom))) {
                            voyageurTitle = voyageurNom;
                            break;
                        }
                    }
                    // Used when the list is empty or every traveller name is null or blank.
                    if (voyageurTitle == null) {
                        voyageurTitle = "Profil voyageur";
                    }
                    StatsAvis statsAvis = ((AvisVoyageurState) state2.getValue()).statsAvis;
                    // Missing stats count as zero reviews with no average.
                    int total = statsAvis != null ? statsAvis.getTotal() : 0;
                    Double moyenne = statsAvis != null ? statsAvis.getMoyenne() : null;
                    String avisLabel;
                    // Either zero reviews or a null average gives "Aucun avis".
                    if (total == 0 || moyenne == null) {
                        avisLabel = "Aucun avis";
                    } else {
                        // Average rounded to one decimal, written with a comma
                        int rounded = MathKt.roundToInt(moyenne.doubleValue() * 10);
                        // For example, an average of 4.26 with 12 reviews rounds to 43 and prints
                        // "4,3 / 5 · 12 avis", while 4.96 rounds to 50 and prints "5,0". A NaN
                        // average makes roundToInt throw IllegalArgumentException.
                        avisLabel = rounded / 10 + "," + (rounded % 10) + " / 5 · " + total + " avis";
                    }
                    // This overrides the label computed above when there are no stats, so "Aucun
                    // avis" only appears when stats exist with a zero total or a null average.
                    if (((AvisVoyageurState) state2.getValue()).statsAvis == null) {
                        avisLabel = null;
                    }
                    composer8.startReplaceGroup(1415176712);
                    Navigator navigator8 = this.navigator;
                    boolean changedInstance8 = composer8.changedInstance(navigator8);
                    Object rememberedValue8 = composer8.rememberedValue();
                    if (changedInstance8 || rememberedValue8 == Composer.Companion.getEmpty()) {
                        rememberedValue8 = new BookNavigationAction(navigator8, 16);
                        composer8.updateRememberedValue(rememberedValue8);
                    }
                    Function0 clickAction8 = (Function0) rememberedValue8;
                    composer8.endReplaceGroup();
                    // The title is computed here, so changed is 0; mask 114 passes the review
                    // label as third text.
                    ScreenScaffold.TopBar(voyageurTitle, null, avisLabel, clickAction8, null, false, 0L, composer8, 0, 114);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Number) obj2).intValue();
                if ((intValue9 & 3) != 2 || !composer9.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1355790111, intValue9, -1, "com.brivaro.app.feature.marketplace.screens.AchatGroupeScreen.Content.<anonymous> (AchatGroupeScreen.kt:85)");
                    }
                    State state3 = this.state;
                    // Builds a count label that adds "s" above one: 1 gives "1 campagne" and 3
                    // gives "3 campagnes". An empty list gives null.
                    String campagnesLabel = !((AchatGroupeState) state3.getValue()).campagnes.isEmpty() ? ((AchatGroupeState) state3.getValue()).campagnes.size() + " campagne" + (((AchatGroupeState) state3.getValue()).campagnes.size() > 1 ? "s" : "") : null;
                    composer9.startReplaceGroup(-270505735);
                    Navigator navigator9 = this.navigator;
                    boolean changedInstance9 = composer9.changedInstance(navigator9);
                    Object rememberedValue9 = composer9.rememberedValue();
                    if (changedInstance9 || rememberedValue9 == Composer.Companion.getEmpty()) {
                        rememberedValue9 = new BookNavigationAction(navigator9, 18);
                        composer9.updateRememberedValue(rememberedValue9);
                    }
                    Function0 clickAction9 = (Function0) rememberedValue9;
                    composer9.endReplaceGroup();
                    // Mask 50 sets bits 1, 4 and 5, so the seventh parameter is supplied, here as
                    // the marketplace header colour from AppColors.
                    ScreenScaffold.TopBar("Achat groupé", null, campagnesLabel, clickAction9, null, false, AppColors.colors().marketplaceHeader, composer9, 6, 50);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                int intValue10 = ((Number) obj2).intValue();
                if ((intValue10 & 3) != 2 || !composer10.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1073239286, intValue10, -1, "com.brivaro.app.feature.marketplace.screens.MarcheScreen.Content.<anonymous> (MarcheScreen.kt:131)");
                    }
                    // No click action is passed, and mask 46 (bits 1, 2, 3 and 5) leaves the
                    // fourth parameter at its default. The fifth gets a composable lambda from the
                    // agriculture.screens class of the same simple name with index 5, and the
                    // seventh gets the marketplace header colour.
                    ScreenScaffold.TopBar("Marché", null, null, null, ComposableLambdaKt.rememberComposableLambda(71571102, true, new agriculture.screens.ScreenContentLambda(this.state, this.navigator, 5), composer10, 54), false, AppColors.colors().marketplaceHeader, composer10, 24582, 46);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer10.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Reached for any index outside 0 to 9.
            default:
                Composer composer11 = (Composer) obj;
                int intValue11 = ((Number) obj2).intValue();
                if ((intValue11 & 3) != 2 || !composer11.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(287400597, intValue11, -1, "com.brivaro.app.feature.marketplace.screens.PanierScreen.Content.<anonymous> (PanierScreen.kt:131)");
                    }
                    // The title embeds the count from MarketplaceState.count(); for example, 2
                    // gives "Panier (2)".
                    String panierTitle = "Panier (" + ((MarketplaceState) this.state.getValue()).count() + ")";
                    composer11.startReplaceGroup(1988962609);
                    Navigator navigator10 = this.navigator;
                    boolean changedInstance10 = composer11.changedInstance(navigator10);
                    Object rememberedValue10 = composer11.rememberedValue();
                    if (changedInstance10 || rememberedValue10 == Composer.Companion.getEmpty()) {
                        rememberedValue10 = new NavigateActionLambda(navigator10, 2);
                        composer11.updateRememberedValue(rememberedValue10);
                    }
                    Function0 clickAction10 = (Function0) rememberedValue10;
                    composer11.endReplaceGroup();
                    // Mask 54 sets bits 1, 2, 4 and 5, so only the title, click action and colour
                    // are passed.
                    ScreenScaffold.TopBar(panierTitle, null, null, clickAction10, null, false, AppColors.colors().marketplaceHeader, composer11, 0, 54);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer11.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
