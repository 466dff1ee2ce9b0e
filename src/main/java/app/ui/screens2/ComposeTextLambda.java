/*
 * Renders one small piece of French UI text inside a Jetpack Compose content slot, chosen from ten
 * fixed variants plus a fallback. An instance is built once with a captured value and a variant
 * number. The Compose runtime then calls it repeatedly as a two-argument function, passing the
 * current Composer and an integer of change flags. On each call the chosen branch either skips its
 * group, or casts the captured value, derives a string from it (names, formatted prices, fallbacks
 * for missing data) and emits Text or LabelValueRow. Both fields are final, so every call on one
 * instance takes the same branch.
 */
package app.ui.screens2;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import app.ui.components.CurrencyFormatter;

import androidx.compose.material3.MaterialTheme;
import app.ui.compat.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.theme.AppColors;

import com.brivaro.app.data.marketplace.SuiviCommande;
import com.brivaro.app.data.repositories.CandidatureMission;
import com.brivaro.app.data.repositories.MissionDetail;
import com.brivaro.app.data.repositories.PlanAbonnement;
import com.brivaro.app.data.repositories.SequestreOffre;
import com.brivaro.app.domain.abonnement.AbonnementMarche;
import com.brivaro.app.domain.abonnement.FrequenceAbonnement;
import com.brivaro.app.domain.common.Currency;
import com.brivaro.app.domain.influenceurs.CategorieInfluenceur;
import com.brivaro.app.domain.marketplace.CategorieMarche;

import java.util.ArrayList;

import logistics.screens.Refused;
import logistics.screens.DateSelectionState;

import marketplace.screens.LabelValueRowKt;

import feature.missions.screens.MissionsScreenKt;

import app.atis.api.RequestHelpers;

import app.camera2.ScreenKeyBuilder;

/**
 * Composable text content shared by several screens; {@code major} selects the variant
 * and {@code minor} holds the value it displays.
 */
public final class ComposeTextLambda implements Function2 {
    /**
     * Fixed at construction; any value other than 0 through 9, negatives included, reaches the
     * default branch, which expects a PlanAbonnement.
     */
    public final int major;
    /**
     * Read and cast anew on each invocation, so its runtime type must match what the branch for
     * major expects; for variant 9 it is a boxed Long that may be null.
     */
    public final Object minor;

    /**
     * The captured value comes first and the variant second, the reverse of the field order, so
     * callers must not swap them; neither argument is checked here.
     */
    public ComposeTextLambda(Object captured, int variant) {
        this.major = variant;
        this.minor = captured;
    }

    /**
     * Each case casts minor to the one type it expects, so pairing a variant with a value of
     * another type throws ClassCastException. Cases 0, 2, 3, 4, 6, 8 and the default dereference
     * minor without a check and need it non-null; cases 1, 5, 7 and 9 have a defined output for
     * null. The result is always Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only variant 5 assigns this; the other branches build their text inline.
        String label;
        switch (this.major) {
            case 0:
                // composerArg and changedArg are cast the same way in every branch, so a caller
                // must pass a Composer and a Number; anything else throws ClassCastException
                // before any text is built.
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Skip recomposition when nothing changed and the composer allows skipping
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    // The trace begin and end calls wrap only the emitted content and run only
                    // while tracing is active; what gets rendered does not depend on them.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1059495016, changed, -1, "com.varlo.app.feature.influenceurs.InfluenceursContent.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (InfluenceursScreens.kt:114)");
                    }
                    // Shows the category's libelle with default styling; only the text and the
                    // composer differ from the defaults passed positionally.
                    TextKt.Text__4IGK_g(((CategorieInfluenceur) this.minor).getLibelle(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 1:
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Number) changedArg).intValue();
                // Worked case: changed2 of 2 with a skipping composer jumps to the group end and
                // draws nothing, while changed2 of 3 or 0, or a composer that is not skipping,
                // runs the branch.
                if ((changed2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1948406942, changed2, -1, "com.varlo.app.feature.logistics.screens.ChampDateVoyage.<anonymous> (LogisticsNouvelleExpeditionScreen.kt:233)");
                    }
                    DateSelectionState dateSelectionState = (DateSelectionState) this.minor;
                    // Only a Refused state produces text, drawn in the palette's error color; any
                    // other state, or a null minor, emits nothing inside the group, though the
                    // trace calls still run.
                    if (dateSelectionState instanceof Refused) {
                        TextKt.Text__4IGK_g(((Refused) dateSelectionState).reason, null, AppColors.palette().error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131066);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
            case 2:
                Composer composer3 = (Composer) composerArg;
                int changed3 = ((Number) changedArg).intValue();
                if ((changed3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-868516565, changed3, -1, "com.varlo.app.feature.marketplace.screens.CommandeDetailScreen.Content.<anonymous> (CommandeDetailScreen.kt:417)");
                    }
                    // The wording depends on getAEmporter: true yields the pickup confirmation,
                    // false the receipt confirmation.
                    TextKt.Text__4IGK_g(((SuiviCommande) this.minor).getAEmporter() ? "Confirmer le retrait" : "Confirmer la réception", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                break;
            case 3:
                Composer composer4 = (Composer) composerArg;
                int changed4 = ((Number) changedArg).intValue();
                if ((changed4 & 3) != 2 || !composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(961444572, changed4, -1, "com.varlo.app.feature.marketplace.screens.Detail.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MarcheAbonnementDetailScreen.kt:239)");
                    }
                    // Emits two label/value rows in this order: the executed order count as plain
                    // decimal text, then the total spent, always formatted as GNF.
                    AbonnementMarche abonnementMarche = (AbonnementMarche) this.minor;
                    LabelValueRowKt.LabelValueRow("Commandes passées", String.valueOf(abonnementMarche.getNombreCommandesExecutees()), composer4, 6);
                    LabelValueRowKt.LabelValueRow("Total dépensé", CurrencyFormatter.format(abonnementMarche.getMontantTotalDepense(), Currency.GNF), composer4, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                break;
            case 4:
                Composer composer5 = (Composer) composerArg;
                int changed5 = ((Number) changedArg).intValue();
                if ((changed5 & 3) != 2 || !composer5.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2047141848, changed5, -1, "com.varlo.app.feature.marketplace.screens.MarcheAbonnementNouveauScreen.Content.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MarcheAbonnementNouveauScreen.kt:108)");
                    }
                    // Same plain Text call as variant 0, fed with the frequency's libelle.
                    TextKt.Text__4IGK_g(((FrequenceAbonnement) this.minor).getLibelle(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                break;
            case 5:
                Composer composer6 = (Composer) composerArg;
                int changed6 = ((Number) changedArg).intValue();
                if ((changed6 & 3) != 2 || !composer6.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1083565008, changed6, -1, "com.varlo.app.feature.marketplace.screens.MarcheScreen.Content.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MarcheScreen.kt:206)");
                    }
                    // A null category stands for no filter and is shown as "Tout".
                    CategorieMarche categorieMarche = (CategorieMarche) this.minor;
                    if (categorieMarche != null) {
                        // Icon and label joined by a space, leaving out blank parts
                        Iterable parts = ArraysKt.toList(new String[]{categorieMarche.getIcone(), categorieMarche.getLibelle()});
                        ArrayList arrayList = new ArrayList<>();
                        for (Object part : parts) {
                            if (!StringsKt.isBlank((String) part)) {
                                arrayList.add(part);
                            }
                        }
                        // Uses separator " " with empty prefix and postfix, and limit -1 so
                        // nothing is truncated and "..." is never appended. Example: icon "X" and
                        // libelle "Fruits" give "X Fruits", while a blank icon gives just
                        // "Fruits".
                        label = CollectionsKt.joinToString(arrayList, " ", "", "", -1, "...", null);
                        if (label == null) {
                            label = "Tout";
                        }
                    } else {
                        label = "Tout";
                    }
                    // Unlike the other Text calls, this one passes the theme's labelMedium style,
                    // read from MaterialTheme through the current composer.
                    TextKt.Text__4IGK_g(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer6, MaterialTheme.$stable).getLabelMedium(), composer6, 0, 0, 65534);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                break;
            case 6:
                Composer composer7 = (Composer) composerArg;
                int changed7 = ((Number) changedArg).intValue();
                if ((changed7 & 3) != 2 || !composer7.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(959461896, changed7, -1, "com.varlo.app.feature.missions.screens.MissionDetailScreen.Content.<anonymous> (MissionDetailScreen.kt:224)");
                    }
                    MissionDetail missionDetail = (MissionDetail) this.minor;
                    // A missing agent name falls back to a generic reference to the executor, so
                    // the sentence always names someone.
                    String agentNom = missionDetail.getAgentNom();
                    if (agentNom == null) {
                        agentNom = "l'exécutant";
                    }
                    // The amount shown is getNetExecutant passed through
                    // MissionsScreenKt.formatPrice, placed between the agent name and the closing
                    // warning that the payment is final.
                    TextKt.Text__4IGK_g(ScreenKeyBuilder.concat5("Le budget bloqué est versé à ", agentNom, " : ", MissionsScreenKt.formatPrice(missionDetail.getNetExecutant()), " pour lui, la commission de la plateforme étant déduite. Ce versement est définitif."), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer7, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                break;
            case 7:
                Composer composer8 = (Composer) composerArg;
                int changed8 = ((Number) changedArg).intValue();
                if ((changed8 & 3) != 2 || !composer8.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2017996400, changed8, -1, "com.varlo.app.feature.missions.screens.VueAuteur.<anonymous> (MissionsOffreDetailScreen.kt:327)");
                    }
                    SequestreOffre sequestreOffre = (SequestreOffre) this.minor;
                    // This default message is kept only when minor is null, meaning no escrow
                    // record was supplied for the offer.
                    String message = "Aucun paiement n'est bloqué pour cette offre : rien ne sera versé.";
                    if (sequestreOffre != null) {
                        Long netPrevu = sequestreOffre.getNetPrevu();
                        // Prefers the planned net payout and falls back to getSolde only when
                        // getNetPrevu is null. Example: netPrevu null and solde 50000 formats
                        // 50000.
                        String netText = MissionsScreenKt.formatPrice(netPrevu != null ? netPrevu.longValue() : sequestreOffre.getSolde());
                        Number commissionPrevue = sequestreOffre.getCommissionPrevue();
                        // A commission that is absent, zero or negative collapses to null, so the
                        // parenthetical is dropped. For example, 0 gives an empty commissionText,
                        // while 1500 gives a parenthetical around formatPrice(1500).
                        if (commissionPrevue == null || !(commissionPrevue.longValue() > 0)) {
                            commissionPrevue = null;
                        }
                        String commissionText = commissionPrevue != null ? RequestHelpers.concat3(" (commission Varlo ", MissionsScreenKt.formatPrice(commissionPrevue.longValue()), ")") : null;
                        if (commissionText == null) {
                            commissionText = "";
                        }
                        // commissionText sits between the net amount and the closing sentence, so
                        // when it is empty the period follows the amount directly.
                        message = ScreenKeyBuilder.concat4("Le paiement bloqué sera versé au prestataire : ", netText, commissionText, ". Ce versement est définitif.");
                    }
                    TextKt.Text__4IGK_g(message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer8, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer8.skipToGroupEnd();
                }
                break;
            case 8:
                Composer composer9 = (Composer) composerArg;
                int changed9 = ((Number) changedArg).intValue();
                if ((changed9 & 3) != 2 || !composer9.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1200780305, changed9, -1, "com.varlo.app.feature.missions.screens.VueAuteur.<anonymous>.<anonymous> (MissionsOffreDetailScreen.kt:295)");
                    }
                    CandidatureMission candidatureMission = (CandidatureMission) this.minor;
                    // Both nullable fields get French fallbacks, so the sentence always has a name
                    // and a closing explanation.
                    String nomProfessionnel = candidatureMission.getNomProfessionnel();
                    if (nomProfessionnel == null) {
                        nomProfessionnel = "ce prestataire";
                    }
                    String raisonSansSequestre = candidatureMission.getRaisonSansSequestre();
                    if (raisonSansSequestre == null) {
                        raisonSansSequestre = "Aucun montant n'est bloqué à cette étape.";
                    }
                    // The four pieces go in this order: the attribution lead-in, the name, the
                    // notice that other pending applications are refused, then the reason no
                    // amount is held.
                    TextKt.Text__4IGK_g(ScreenKeyBuilder.concat4("L'offre sera attribuée à ", nomProfessionnel, ". Les autres candidatures en attente seront refusées. ", raisonSansSequestre), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer9, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer9.skipToGroupEnd();
                }
                break;
            case 9:
                Composer composer10 = (Composer) composerArg;
                int changed10 = ((Number) changedArg).intValue();
                if ((changed10 & 3) != 2 || !composer10.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-37015111, changed10, -1, "com.varlo.app.feature.missions.screens.VueAuteur.<anonymous> (MissionsOffreDetailScreen.kt:312)");
                    }
                    // A null Long means nothing is to be refunded, and the text says the offer
                    // leaves the list. Any non-null amount, even 0, takes the
                    // cancellation-and-refund wording through formatPrice.
                    Long amount = (Long) this.minor;
                    TextKt.Text__4IGK_g(amount != null ? RequestHelpers.concat3("La mission sera annulée et ", MissionsScreenKt.formatPrice(amount.longValue()), " vous seront rendus.") : "Elle disparaîtra de la liste des offres et ne recevra plus de candidatures.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer10.skipToGroupEnd();
                }
                break;
            default:
                Composer composer11 = (Composer) composerArg;
                int changed11 = ((Number) changedArg).intValue();
                if ((changed11 & 3) != 2 || !composer11.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-512905213, changed11, -1, "com.varlo.app.feature.abonnement.screens.PlansScreen.Content.<anonymous>.<anonymous> (PlansScreen.kt:117)");
                    }
                    // Asks for confirmation to return to the plan named by getNom; this branch
                    // also catches every major value outside 0 to 9.
                    TextKt.Text__4IGK_g(RequestHelpers.concat3("Revenir au plan ", ((PlanAbonnement) this.minor).getNom(), " ?"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer11, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer11.skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
