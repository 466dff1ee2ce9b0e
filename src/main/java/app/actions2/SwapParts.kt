/*
 * Builds the pieces of the cash-swap screens: shared cards, bars and fields, the market and offer
 * lists, the trade dialog's buttons, the request form and a swap's follow-up page. The lists and
 * buttons read a SwapUiState and write into MutableState holders that the calling screen owns,
 * such as the offer chosen for trading, so whatever reads those holders follows them. Actions go
 * through the view models' prendre, demander, remettre and terminer. The callbacks of prendre and
 * demander receive the resulting Swap and push SwapDetailScreen with its id. Every amount is shown
 * through gnf, which drops any fraction before formatting in GNF.
 */
package app.actions2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.CurrencyFormatter
import app.ui.components.LoadingIndicator
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.common.Currency
import com.brivaro.app.domain.swap.OffreEspeces
import com.brivaro.app.domain.swap.StatutSwap
import com.brivaro.app.domain.swap.Swap
import swap.SwapScreenModel
import swap.SwapUiState
import swap.SwapViewModel
import swap.demander
import swap.prendre
import swap.remettre
import swap.terminer

/**
 * Truncates toward zero before formatting, so 1500.75 is formatted as the GNF amount 1500.
 */
private fun gnf(montant: Double) = CurrencyFormatter.format(montant.toLong(), Currency.GNF)

/**
 * The when is exhaustive over StatutSwap, so a new status without a label here stops compilation
 * instead of leaving a card or detail page without text.
 */
private val StatutSwap.libelle get() = when (this) {
    StatutSwap.OFFERT -> "En attente d'un porteur"
    StatutSwap.APPARIE -> "Apparié : remise des billets"
    StatutSwap.REMIS -> "Billets remis"
    StatutSwap.REGLE -> "Réglé"
    StatutSwap.LITIGE -> "En litige"
    StatutSwap.REMBOURSE -> "Remboursé"
    StatutSwap.EXPIRE -> "Expiré"
    StatutSwap.ANNULE -> "Annulé"
}

/**
 * Asks for a number keyboard but does not filter the text. The raw string is passed back, so each
 * caller parses it with toLong, toLongOrNull or toIntOrNull and must cope with blank or
 * non-numeric input.
 */
@Composable
fun SwapAmountField(label: String, value: String, onChange: (String) -> Unit) =
    OutlinedTextField(value = value, onValueChange = onChange, label = { Text(label) }, modifier = Modifier.fillMaxWidth(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number))

/**
 * The gradient is painted behind the bar through its modifier.
 */
@Composable
fun SwapTopBarBibliothequeScreen(title: String, subtitle: String, onBack: () -> Unit, gradient: Brush) =
    AppTopBar(title = title, subtitle = subtitle, onBack = onBack, modifier = Modifier.background(gradient))

@Composable
fun SwapTopBar(navigator: Navigator) = AppTopBar(title = "Marché des échanges", onBack = { navigator.pop() })

@Composable
fun SwapDetailTopBar(estPorteurSwap: Boolean, navigator: Navigator) =
    AppTopBar(title = if (estPorteurSwap) "Mon échange : je reçois des billets" else "Mon échange : je remets des billets", onBack = { navigator.pop() })

@Composable
fun SwapDemanderTopBar(navigator: Navigator) = AppTopBar(title = "Demander des billets", onBack = { navigator.pop() })

/**
 * Title and body are always drawn in white over color, which fills the card's inner column.
 */
@Composable
fun SwapBanner(title: String, body: String, color: Color) = Card(Modifier.fillMaxWidth()) {
    Column(Modifier.background(color).padding(12.dp)) {
        Text(title, color = Color.White, fontWeight = FontWeight.Bold)
        Text(body, color = Color.White)
    }
}

/**
 * The icon has no content description, so the label alone names the button for accessibility.
 */
@Composable
fun SwapPrimaryButton(label: String, icon: ImageVector, enabled: Boolean, onClick: () -> Unit) =
    Button(onClick = onClick, enabled = enabled, modifier = Modifier.fillMaxWidth()) {
        Icon(icon, contentDescription = null)
        Text(label, Modifier.padding(start = 8.dp))
    }

/** After an offer is shared: my offers on the market, until a holder of e-money takes one. */
class SwapOffrirEnAttenteScreen : Screen {
    /**
     * Reads the SwapViewModel that Koin provides for this screen and lists state.myOffers as they
     * arrive; with no offers only the heading and the market link show.
     */
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val vm = koinScreenModel<SwapViewModel>()
        val state by vm.uiState.collectAsState()
        // Keyed on Unit, so load(null) runs once when the page enters composition and not on each
        // recomposition caused by a new state.
        LaunchedEffect(Unit) { vm.load(null) }
        Scaffold(topBar = { AppTopBar(title = "Offre en attente", onBack = { navigator.pop() }) }) { padding ->
            Column(Modifier.fillMaxSize().padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text("Votre offre est visible sur le marché.", fontWeight = FontWeight.Bold)
                state.myOffers.forEach { OffreCard(it) }
                // Pushes the market on top of this page, so going back from it returns here.
                TextButton(onClick = { navigator.push(SwapMarcheScreen) }) { Text("Voir le marché") }
            }
        }
    }
}

/**
 * When action is given it is drawn under the range and the prime, as the « Prendre » button of the
 * market list shows. The place suffix is added only when lieuTexte is not null.
 */
@Composable
fun OffreCard(offre: OffreEspeces, action: (@Composable () -> Unit)? = null) = Card(Modifier.fillMaxWidth()) {
    Column(Modifier.padding(12.dp)) {
        Text("${gnf(offre.montantMin)} – ${gnf(offre.montantMax)}", fontWeight = FontWeight.Bold)
        Text("Prime ${offre.primePct}%" + (offre.lieuTexte?.let { " · $it" } ?: ""))
        action?.invoke()
    }
}

/** Titles of the market's tabs. */
object SwapSections {
    val tabs = listOf("Marché", "Mes offres", "Mes échanges")
}

/** The trade dialog's labels. */
object ActionKind {
    val dialogTitle: @Composable () -> Unit = { Text("Prendre cette offre") }
    val amountLabel: @Composable () -> Unit = { Text("Montant voulu") }
    val pinLabel: @Composable () -> Unit = { Text("Code PIN") }
}

/** The market's offers (or mine); "Prendre" opens the trade dialog with the offer's minimum typed in. */
fun LazyListScope.swapMarcheOffersList(
    uiState: State<SwapUiState>,
    offerToTradePayload: MutableState<OffreEspeces?>,
    minInput: MutableState<String>,
    maxInput: MutableState<String>,
    isMesOffres: Boolean,
) {
    // isMesOffres picks the source list and also hides « Prendre » below, so my own offers are
    // listed without an action.
    val offres = if (isMesOffres) uiState.value.myOffers else uiState.value.marketOffers
    // With no offers a single text item is added; the items call below then adds nothing.
    if (offres.isEmpty()) item { Text("Aucune offre pour le moment.") }
    // Offer ids are the keys, so they must be unique within the list.
    items(offres, key = { it.id }) { offre ->
        OffreCard(offre) {
            // offerToTradePayload is set last, after the amount fields, so anything reading it
            // finds them already filled. For an offer of 25000.0 to 100000.0, minInput becomes
            // "25000" and maxInput is cleared.
            if (!isMesOffres) TextButton(onClick = {
                minInput.value = offre.montantMin.toLong().toString()
                maxInput.value = ""
                offerToTradePayload.value = offre
            }) { Text("Prendre") }
        }
    }
}

/** My offers, then my swaps; a swap opens its follow-up. */
fun LazyListScope.swapMesOffresMatchesPager(uiState: State<SwapUiState>, viewModel: SwapViewModel, navigator: Navigator) {
    items(uiState.value.myOffers, key = { it.id }) { OffreCard(it) }
    // Offers and swaps share one lazy list. The « swap- » prefix keeps a swap's key from colliding
    // with an offer that has the same id.
    items(uiState.value.matches, key = { "swap-" + it.id }) { swap -> SwapListTileRow(swap) { navigator.push(SwapDetailScreen(swap.id)) } }
}

/** A swap of mine: its amount and status; a tap opens it. */
@Composable
fun SwapListTileRow(swap: Swap, onClick: () -> Unit) = Card(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
    Column(Modifier.padding(12.dp)) {
        Text(gnf(swap.montant), fontWeight = FontWeight.Bold)
        Text(swap.statut.libelle)
    }
}

/** A tile of the swaps' home: what the user wants to do, opening its screen. */
@Composable
fun SwapActionTile(icon: ImageVector, title: String, subtitle: String, onClick: () -> Unit) =
    Card(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(icon, contentDescription = null)
            Column(Modifier.padding(start = 12.dp)) {
                Text(title, fontWeight = FontWeight.Bold)
                Text(subtitle, style = MaterialTheme.typography.bodySmall)
            }
        }
    }

/** "Prendre l'offre" of the trade dialog: the amount typed, the PIN, then the swap's follow-up. */
class OfferConfirmButton(
    private val viewModel: SwapViewModel,
    private val offer: OffreEspeces,
    private val navigator: Navigator,
    private val pinInput: MutableState<String>,
    private val montantInput: MutableState<String>,
    private val uiState: State<SwapUiState>,
    private val offerToTradePayload: MutableState<OffreEspeces?>,
) {
    /**
     * The amount is parsed again from montantInput on each recomposition. Blank or non-digit text
     * gives null.
     */
    @Composable
    operator fun invoke() {
        val montant = montantInput.value.toLongOrNull()
        // Enabled only with a positive amount, a non-blank PIN and no submission under way; "0" or
        // "12a" keep it disabled, which is why the 0 fallback is never sent. The callback clears
        // the chosen offer before pushing the new swap's follow-up.
        Button(
            onClick = { viewModel.prendre(offer, montant ?: 0, pinInput.value) { swap -> offerToTradePayload.value = null; navigator.push(SwapDetailScreen(swap.id)) } },
            enabled = montant != null && montant > 0 && pinInput.value.isNotBlank() && !uiState.value.submitting,
        ) { Text("Prendre l'offre") }
    }
}

/**
 * Only clears the chosen offer; the typed amount and PIN stay in their holders.
 */
@Composable
fun OfferDismissButton(offerToTradePayload: MutableState<OffreEspeces?>) =
    TextButton(onClick = { offerToTradePayload.value = null }) { Text("Annuler") }

/** The request form: amount, minimum accepted, city; the request is then followed on its page. */
@Composable
fun SwapDemanderContent(
    padding: PaddingValues,
    navigator: Navigator,
    montantRecu: String,
    montantRecuEdit: String,
    swapUiState: SwapUiState,
    montantValide: Boolean,
    quantiteMini: String,
    safeCity: String,
    cryptoLibelle: String,
    erreur: String?,
    toastMessage: String?,
    setMontantRecu: (String) -> Unit,
    setMontantRecuEdit: (String) -> Unit,
    setQuantiteMini: (String) -> Unit,
    setSafeCity: (String) -> Unit,
    setCryptoLibelle: (String) -> Unit,
    setErreur: (String?) -> Unit,
    setToastMessage: (String?) -> Unit,
    viewModel: SwapScreenModel,
) = Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
    // Every field writes through a setter. This composable keeps no state of its own, so the
    // caller owns every value.
    SwapAmountField("Montant souhaité", montantRecuEdit, setMontantRecuEdit)
    SwapAmountField("Minimum accepté", quantiteMini, setQuantiteMini)
    OutlinedTextField(value = safeCity, onValueChange = setSafeCity, label = { Text("Ville") }, modifier = Modifier.fillMaxWidth())
    (erreur ?: swapUiState.errorMessage)?.let { Text(it, color = AppColors.current().error) }
    // The button relies on montantValide to guarantee that montantRecuEdit parses. A blank minimum
    // counts as 0 and a blank city is sent as null. For example, 50000 with a minimum of 60000
    // shows the error and sends nothing, while a minimum of 20000 clears the error and sends the
    // request.
    Button(
        onClick = {
            val montant = montantRecuEdit.toLong()
            val minimum = quantiteMini.toLongOrNull() ?: 0
            if (minimum > montant) setErreur("Le minimum dépasse le montant demandé.")
            else {
                setErreur(null)
                // On success the callback opens the request's follow-up by the returned swap's id.
                viewModel.demander(montant, minimum, safeCity.ifBlank { null }) { swap -> navigator.push(SwapDetailScreen(swap.id)) }
            }
        },
        enabled = montantValide && !swapUiState.submitting,
        modifier = Modifier.fillMaxWidth(),
    ) { Text("Envoyer la demande") }
}

/** A swap's follow-up: amounts and status; the cash holder says the notes are handed over, the e-money holder confirms and rates. */
@Composable
fun SwapDetailContent(
    padding: PaddingValues,
    screen: SwapDetailScreen,
    swap: Swap?,
    swapUiState: SwapUiState,
    estPorteurSwap: Boolean,
    termineSwapEnCours: Boolean,
    setTerminerSwapEnCours: (Boolean) -> Unit,
    note: String,
    setNote: (String) -> Unit,
    transfertCommission: String,
    setTransfertCommission: (String) -> Unit,
    viewModel: SwapScreenModel,
) {
    // Shows the error or a spinner until the loaded swap is the one this screen was opened for. A
    // different swap still held in state is therefore never drawn under this screen's id.
    if (swap == null || swap.id != screen.id) {
        swapUiState.errorMessage?.let { Text(it, Modifier.padding(padding).padding(16.dp), color = AppColors.current().error) }
            ?: LoadingIndicator(Modifier.padding(padding).fillMaxSize())
        return
    }
    Column(Modifier.fillMaxSize().padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(gnf(swap.montant), style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
        Text(swap.statut.libelle)
        // The prime and the fees are cut to whole GNF, like the headline amount.
        Text("Prime ${gnf(swap.prime)} · Frais ${gnf(swap.frais)}")
        swap.lieuTexte?.let { Text(it) }
        // Only the side handing over the notes (estPorteurSwap false) gets this step, and only
        // while the swap is APPARIE.
        if (!estPorteurSwap && swap.statut == StatutSwap.APPARIE) {
            Button(onClick = { viewModel.remettre(swap.id) }, enabled = !swapUiState.submitting) { Text("J'ai remis les billets") }
        }
        // The rating is optional: blank or non-numeric text reaches terminer as null, and the
        // 1-to-5 range in the label is not checked here.
        if (estPorteurSwap && swap.statut == StatutSwap.REMIS) {
            SwapAmountField("Note (1 à 5)", note, setNote)
            // termineSwapEnCours is raised before the call and lowered in the success callback.
            // The shown payout is montant + prime − frais: 100000 + 5000 − 1500 gives 103500 paid
            // to the holder, with 1500 as commission.
            Button(
                onClick = {
                    setTerminerSwapEnCours(true)
                    viewModel.terminer(swap.id, note.toIntOrNull()) { s ->
                        setTransfertCommission("Versé au porteur : ${gnf(s.montant + s.prime - s.frais)}, commission ${gnf(s.frais)}")
                        setTerminerSwapEnCours(false)
                    }
                },
                enabled = !swapUiState.submitting,
            ) { Text("Billets reçus, terminer") }
        }
        // Empty until the terminer callback fills it, so the payout line appears only after
        // completion.
        if (transfertCommission.isNotEmpty()) Text(transfertCommission)
        swapUiState.errorMessage?.let { Text(it, color = AppColors.current().error) }
    }
}

/** Loads the market's offers into [offres]; a failure's message goes to [erreur]. */
internal suspend fun fetchOffers(
    repository: com.brivaro.app.data.swap.SwapRepository,
    loading: MutableState<Boolean>,
    offres: MutableState<List<OffreEspeces>>,
    erreur: MutableState<String?>,
) {
    // loading is raised for the whole call and lowered after either outcome.
    loading.value = true
    val result = repository.getOffres()
    // On success the list is replaced. Otherwise offres keeps its last value, and erreur gets the
    // ErrorResult's message, or « Erreur réseau. » when the result is not an ErrorResult or
    // carries no message. A success does not clear erreur.
    if (result is app.network.ApiResult.Success) offres.value = result.data else erreur.value = (result as? app.network.ErrorResult)?.message ?: "Erreur réseau."
    loading.value = false
}
