/*
 * Provides the pieces of the sale screens: top bars, a summary for the sales list, and the detail
 * page DossierVenteTab. The detail page takes my role from the sale file's maPartie and decides
 * whether the sale is still open from its etape. It shows only the actions those allow, each wired
 * to a caller callback. The deposit, conclusion, step and abandon buttons are disabled while busy
 * is true.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feature.immobilier.ContactRole
import app.mapping.MoneyFormatter
import app.ui.components.AppTopBar
import app.ui.components.BrivaroCard
import app.ui.components.PrimaryButton
import app.ui.components.SecondaryButton
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.immobilier.DossierDeLaVente
import com.brivaro.app.data.immobilier.TransactionImmobilier
import com.brivaro.app.domain.immobilier.constatIdentitePartageeVente
import com.brivaro.app.domain.immobilier.etapeSuivanteVente
import com.brivaro.app.domain.immobilier.libelleEtapeTransaction
import com.brivaro.app.domain.immobilier.libelleImmo
import com.brivaro.app.domain.immobilier.STATUTS_DOSSIER
import feature.wallet.screens.ErrorBanner
import java.util.Locale

/** The sale page under the name the list of my sales opens. */
typealias TransactionImmobilierDetailScreen = TransactionImmoDetailScreen

/** The screens' tabs of « Mes dossiers » and « Mes transactions ». */
enum class MainTabs { DOSSIERS, TRANSACTIONS }

/** What a checkout opened from the sales list answers (no checkout is opened from it yet). */
enum class PaiementSideEffect { OuvrirCheckout, ErreurNavigateur, RetourSucces, RetourAnnule }

@Composable
fun MesDossiersTopBarContent(navigator: Navigator, tab: MainTabs = MainTabs.DOSSIERS) =
    AppTopBar(title = if (tab == MainTabs.TRANSACTIONS) "Mes transactions" else "Mes dossiers", onBack = { navigator.pop() })

@Composable
fun TransactionHeroBar(subjectTitle: String, subjectLabel: String, onNavigateUp: () -> Unit) =
    AppTopBar(title = subjectTitle, subtitle = subjectLabel, onBack = onNavigateUp)

/** The loading flag of the sale's file under the name the sale page reads. */
val app.feature.immobilier.DossierVenteState.loading get() = chargement

/**
 * Uses the shared libelleEtapeTransaction, so the list and the page name a step the same way.
 */
fun TransactionImmobilier.libelleEtape(): String = libelleEtapeTransaction(etape)

/** A sale in my list: property, step, amount. */
@Composable
fun TransactionResume(transaction: TransactionImmobilier) {
    // A sale with no property title shows « Bien ».
    Text(transaction.bienTitre ?: "Bien")
    InfoRow("Étape", transaction.libelleEtape())
    InfoRow("Montant", MoneyFormatter.format(transaction.montant, transaction.devise), fort = true)
}

/**
 * The sale's page: its details, its file, and the gestures open to my side of it (the buyer pays the
 * deposit, the seller concludes, either moves the step or abandons).
 */
@Composable
fun DossierVenteTab(
    dossier: DossierDeLaVente?,
    transaction: TransactionImmobilier,
    locale: Locale,
    loading: Boolean,
    erreur: String?,
    errorMessage: String?,
    onRetry: () -> Unit,
    onEtape: (String) -> Unit,
    onDeposeurGlissement: () -> Unit,
    onDepot: () -> Unit,
    onPayerCommission: () -> Unit,
    onOpenRole: (ContactRole) -> Unit,
    onMarquerContacte: () -> Unit,
    onDemanderListing: () -> Unit,
    onDemanderIdentites: () -> Unit,
    demandeNomsBusy: Boolean,
    onDemanderDossier: () -> Unit,
    onMesseries: () -> Unit,
    onSaisirPrix: () -> Unit,
    onChangerHonoraires: () -> Unit,
    fraisAgence: Double?,
    montantPrelevement: Double?,
    modification: String?,
    signalements: List<String>,
    busy: Boolean,
    onPublierDepuisDossier: () -> Unit,
    onMessage: () -> Unit,
    onBack: () -> Unit,
) {
    val t = transaction
    // role stays null while no file is loaded, so neither the buyer's nor the seller's button can
    // show until then.
    val role = dossier?.maPartie?.role
    // A sale is open unless its step is "cloture" or "annulee". Closed sales show no deposit,
    // conclusion or abandon button.
    val enCours = t.etape != "cloture" && t.etape != "annulee"
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        errorMessage?.let { ErrorBanner(it) }
        BrivaroCard { Box { TransactionDetailContent(t)(this) } }
        fraisAgence?.let { InfoRow("Honoraires à la charge du vendeur", MoneyFormatter.format(it, t.devise)) }
        BrivaroCard {
            SectionTitle("Dossier de la vente")
            // The first match wins. A loaded file is shown even if an error or the loading flag is
            // also set, and an error wins over loading.
            when {
                dossier != null -> {
                    InfoRow("Statut", STATUTS_DOSSIER.libelleImmo(dossier.statut))
                    // When constatIdentitePartageeVente gives a text, it is shown as a hint. When
                    // it gives null, the share-identity button appears instead and spins while
                    // demandeNomsBusy is true.
                    constatIdentitePartageeVente(dossier)?.let { HintText(it) }
                        ?: SecondaryButton("Partager mon identité", onDemanderIdentites, isLoading = demandeNomsBusy, fullWidth = true)
                }
                erreur != null -> { ErrorBanner(erreur); TextButton(onClick = onRetry) { Text("Réessayer") } }
                loading -> HintText("Chargement…")
                else -> HintText("Aucun dossier pour cette vente.")
            }
        }
        // The deposit button needs all of these: an open sale, my role as buyer, gestion
        // "brivaro", no escrow yet and a known amount. Once escrowId is set, it is replaced by the
        // seller's conclude button.
        if (enCours && role == "acquereur" && t.gestion == "brivaro" && t.escrowId == null && montantPrelevement != null)
            PrimaryButton("Payer le dépôt (${MoneyFormatter.format(montantPrelevement, t.devise)})", onDepot, enabled = !busy, fullWidth = true)
        if (enCours && role == "vendeur" && t.escrowId != null)
            PrimaryButton("Conclure la vente", onPayerCommission, enabled = !busy, fullWidth = true)
        // With the deposit in escrow the sale ends by its conclusion, not by a step.
        etapeSuivanteVente(t.etape)?.takeIf { !(it == "cloture" && t.escrowId != null) }?.let { suivante ->
            SecondaryButton("Passer à : ${libelleEtapeTransaction(suivante)}", { onEtape(suivante) }, enabled = !busy, fullWidth = true)
        }
        // Abandoning moves the sale to "annulee" through the same onEtape callback the step button
        // uses.
        if (enCours) TextButton(onClick = { onEtape("annulee") }, enabled = !busy) { Text("Abandonner cette vente") }
    }
}
