/*
 * Compose screens and components for the farmer's space, most of them thin wrappers that give
 * producer-side names to pieces defined elsewhere in the AgricultureScreensKt facade. The
 * standalone pages (history, passes, inputs, profitability) go through ProducerPage. ProducerPage
 * gives each page its own Koin-scoped AgriculturalOrderViewModel, refreshes it once on entry and
 * passes the current state snapshot and the navigator to the page body. The input and
 * offline-market pages also use a MarcheAgricoleViewModel: they pick its section once, then reload
 * it on each search keystroke. The sowing, harvest and sale entries all render
 * NouvelleRecolteScreen's publish form.
 */
@file:JvmMultifileClass
@file:JvmName("AgricultureScreensKt")

package agriculture.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.agriculture.AgriculturalOrderState
import app.agriculture.AgriculturalOrderViewModel
import app.agriculture.FormulePhytosanitaire
import app.agriculture.MarcheAgricoleViewModel
import app.agriculture.ProducerSection
import app.agriculture.RecolteDetailState
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.BrivaroPrimaryButton
import app.ui.components.ClickableCard
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.agriculture.REGIONS_AGRICOLES
import com.brivaro.app.domain.agriculture.RecolteAgricole
import com.brivaro.app.domain.agriculture.IntrantAgricole
import com.brivaro.app.domain.agriculture.PrixMarcheAgricole
import com.brivaro.app.domain.agriculture.libelleStatutRecolte

// The producer files' names for the pieces of AgricultureScreens.kt.
@Composable
fun FigureBox(label: String, value: String, modifier: Modifier) = CaseChiffre(value, label, modifier)

/**
 * Forwards the chip row content to RangeeChips unchanged.
 */
@Composable
fun ChipRow(content: @Composable RowScope.() -> Unit) = RangeeChips(content)

/**
 * onSubmit receives the three text fields and the number exactly as FormulaireInscription passes
 * them.
 */
@Composable
fun registrationForm(loading: Boolean, onSubmit: (String, String, String, Double) -> Unit) = FormulaireInscription(loading, onSubmit)

/**
 * A null onClick is handed on to CarteRecolte as is.
 */
@Composable
fun OwnHarvestCard(harvest: RecolteAgricole, onClick: (() -> Unit)?) = CarteRecolte(harvest, onClick)

/** Types d'exploitation (code, libellé) du formulaire d'inscription. */
internal val types get() = com.brivaro.app.domain.agriculture.TYPES_EXPLOITATION
/**
 * A getter, so REGIONS_AGRICOLES is read again on each access; the offline-market chips are built
 * from it.
 */
internal val REGIONS: List<String> get() = REGIONS_AGRICOLES

/**
 * Gives the extension its own JVM name, since it compiles to a static method with a single Double
 * parameter, like the one-argument formatPrice it calls.
 */
@JvmName("formatPriceOf")
fun Double.formatPrice(): String = formatPrice(this)
@JvmName("formatDecimalOf")
fun Double.formatDecimal(): String = formatDecimal(this)
/**
 * A null receiver is passed straight on, and the result may be null.
 */
@JvmName("formatDateFrOf")
fun String?.formatDateFr(): String? = formatDateFr(this)

/** The publish form, under the name the producer space gives it. */
fun PublierRecolteScreen(): Screen = NouvelleRecolteScreen

/**
 * Shows the pass text as it stands; the passes page passes null for onClick.
 */
@Composable
fun passecCard(pass: String, onClick: (() -> Unit)?) = ClickableCard(onClick = onClick) { Text(pass, color = AppColors.PrimaryText) }

/**
 * Only the formula's name is drawn.
 */
@Composable
fun medicineCard(formule: FormulePhytosanitaire) = ClickableCard { Text(formule.nomFormule, color = AppColors.PrimaryText) }

@Composable
fun RecolteSaleCard(recolte: RecolteAgricole) {
    Text("Vendu par ${recolte.vendeurAffiche}", color = AppColors.PrimaryText, style = MaterialTheme.typography.titleSmall)
    // listOfNotNull drops a missing variety or region, and takeIf skips the line when both are
    // missing. For example, variety "A" with no region gives "A", and both give "A · B".
    listOfNotNull(recolte.variete, recolte.region).takeIf { it.isNotEmpty() }?.let {
        Text(it.joinToString(" · "), color = AppColors.SecondaryText, style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
fun RecolteDescriptionCard(description: String) = Text(description, color = AppColors.SecondaryText)

/** The purchase of [qte] kg, picked up at the producer's: the pickup is confirmed, then the PIN sheet opens ([onDemande]). */
@Composable
fun PurchaseFormContent(
    quantite: Int, qte: Int, recolte: RecolteAgricole, maxKg: Int, totalPreview: Long, uiState: RecolteDetailState,
    note: String, confirmer: Boolean, onQuantite: (Int) -> Unit, onNote: (String) -> Unit, onConfirmer: (Boolean) -> Unit, onDemande: (Int?) -> Unit,
) {
    Text("Acheter", color = AppColors.PrimaryText, style = MaterialTheme.typography.titleSmall)
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Disabled at 1, so this button never takes the quantity below one unit.
        TextButton(onClick = { onQuantite(qte - 1) }, enabled = qte > 1) { Text("−") }
        Text("$qte ${recolte.uniteAffichee}", color = AppColors.PrimaryText)
        // Disabled once qte reaches maxKg, which caps the quantity at the stock given by the
        // caller.
        TextButton(onClick = { onQuantite(qte + 1) }, enabled = qte < maxKg) { Text("+") }
    }
    // totalPreview is a Long; it is converted so the Double formatter can be used.
    Text("Total : ${totalPreview.toDouble().formatPrice()}", color = AppColors.PrimaryText)
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The checkbox keeps no state of its own: the caller stores the value through onConfirmer
        // and passes it back as confirmer.
        Checkbox(checked = confirmer, onCheckedChange = onConfirmer)
        Text("Je retire la récolte chez le producteur", color = AppColors.SecondaryText)
    }
    // Enabled only when pickup is confirmed and no send is in progress; the chosen quantity goes
    // to onDemande, which opens the PIN sheet.
    BrivaroPrimaryButton("Acheter $qte ${recolte.uniteAffichee}", { onDemande(qte) }, loading = uiState.envoi, enabled = confirmer && !uiState.envoi)
}

/** The producer space: registration, figures, own harvests and orders; « Mon exploitation » once registered. */
@Composable
fun producerSpace(vm: AgriculturalOrderViewModel) {
    // currentOrThrow throws when no Voyager navigator is provided above this composable.
    val navigator = LocalNavigator.currentOrThrow
    // collectAsState recomposes the screen on each new state the view model emits.
    val state = vm.state.collectAsState()
    // The selected tab starts at 0 and survives recomposition; ProducerSpaceContent reads and
    // changes it.
    val selectedTab = remember { mutableStateOf(0) }
    // Keyed on Unit, so refresh runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { vm.refresh() }
    // The « Mon exploitation » action appears only when isProducer is exactly true; a null value
    // hides it, like false.
    Scaffold(topBar = {
        AppTopBar("Espace producteur", onBack = { navigator.pop() }, actions = {
            if (state.value.isProducer == true) TextButton(onClick = { navigator.push(ExploitationScreen) }) { Text("Mon exploitation") }
        })
    }) { padding -> ProducerSpaceContent(vm, navigator, state, selectedTab, padding) }
}

/** « Mon exploitation »: orders to validate and the producer's extras. */
object ExploitationScreen : Screen {
    /**
     * koinScreenModel ties the view model to this screen's lifetime in the navigator.
     */
    @Composable
    override fun Content() = EspaceProducteurAgricole(koinScreenModel<AgriculturalOrderViewModel>())
}

/** A producer page on its own [AgriculturalOrderViewModel], loaded on entry. */
@Composable
private fun Screen.ProducerPage(title: String, body: @Composable ColumnScope.(AgriculturalOrderViewModel, AgriculturalOrderState, Navigator) -> Unit) {
    // ProducerPage is an extension on Screen because koinScreenModel must be called from a Screen.
    val navigator = LocalNavigator.currentOrThrow
    // Each page that uses ProducerPage gets its own view model instance instead of sharing the
    // producer space's.
    val vm = koinScreenModel<AgriculturalOrderViewModel>()
    val state = vm.state.collectAsState()
    // Loads the page's data once on entry.
    LaunchedEffect(Unit) { vm.refresh() }
    // The body runs inside a scrolling column with 12 dp spacing and receives state.value, a
    // snapshot read again at each recomposition.
    Scaffold(topBar = { AppTopBar(title, onBack = { navigator.pop() }) }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) { body(vm, state.value, navigator) }
    }
}

/** Every harvest the producer put on sale, with its status; a harvest opens its page. */
class AgricultureHistoryScreen : Screen {
    /**
     * The empty message is shown only after loading ends, so it does not flash while harvests are
     * still arriving.
     */
    @Composable
    override fun Content() = ProducerPage("Historique") { _, state, navigator ->
        if (state.harvests.isEmpty() && !state.isLoading) Text("Aucune récolte publiée.", color = AppColors.SecondaryText)
        // Each card opens the detail screen for that harvest's id.
        state.harvests.forEach { recolte ->
            OwnHarvestCard(recolte) { navigator.push(RecolteDetailScreen(recolte.id)) }
            // When libelleStatutRecolte has no label for a status, the raw status code is shown
            // instead.
            Text("${recolte.disponibleKg.formatDecimal()} kg · ${libelleStatutRecolte(recolte.statut) ?: recolte.statut}", color = AppColors.SecondaryText)
        }
    }
}

/** The monthly passes: no call of the app offers one, so the producer's list is shown as it stands. */
class AgriculturePassecScreen : Screen {
    @Composable
    override fun Content() = ProducerPage("Pass mensuels") { _, state, _ ->
        if (state.mesPasses.isEmpty()) Text("Aucun pass n'est proposé pour le moment.", color = AppColors.SecondaryText)
        // Passes are drawn without a click action.
        state.mesPasses.forEach { passecCard(it, null) }
    }
}

/** Adds an input of the catalogue (searched by name) to the producer's inputs. */
class AgricultureIntrantAddScreen : Screen {
    @Composable
    override fun Content() {
        // A separate market view model supplies the catalogue search; the order view model inside
        // ProducerPage holds the producer's own inputs.
        val catalogue = koinScreenModel<MarcheAgricoleViewModel>()
        val recherche = catalogue.stateFlow.collectAsState()
        // Switches the catalogue to its inputs section once, when the screen opens.
        LaunchedEffect(Unit) { catalogue.selectionnerSection(ProducerSection.INTRANTS) }
        // The name of the last input tapped; it stays null until a tap, so the check below cannot
        // pop the screen beforehand.
        val ajoute = remember { mutableStateOf<String?>(null) }
        ProducerPage("Ajouter un intrant") { vm, state, navigator ->
            // Back to the farm once the server lists the input added.
            LaunchedEffect(state.intrants) { if (state.intrants.any { it.nom == ajoute.value }) navigator.pop() }
            // Each keystroke stores the query and reloads the catalogue.
            app.ui.components.FormTextField(recherche.value.recherche, { catalogue.saisirRecherche(it); catalogue.load() }, label = "Rechercher un intrant")
            // Each catalogue item is cast to IntrantAgricole to read its name, which labels one
            // button.
            recherche.value.intrants.map { (it as IntrantAgricole).nom }.forEach { nom ->
                OutlinedButton(onClick = { ajoute.value = nom; vm.ajouterIntrant(nom) }, enabled = state.intrants.none { it.nom == nom }) { Text(nom) }
            }
        }
    }
}

/** A new sowing or season is a harvest put on sale: the publish form. */
class AgricultureSemisScreen : Screen {
    /**
     * Shows the same publish form as the other entry points.
     */
    @Composable
    override fun Content() = NouvelleRecolteScreen.Content()
}

/** [surveillance]: the profitability of each crop on sale against the market price; else the publish form. */
class AgricultureCultureScreen(private val surveillance: Boolean) : Screen {
    /**
     * When surveillance is false, this screen shows the publish form; when it is true, it shows
     * one card per active harvest.
     */
    @Composable
    override fun Content() = if (!surveillance) NouvelleRecolteScreen.Content() else ProducerPage("Rentabilité") { _, state, _ ->
        state.recoltesActives.forEach { recolte ->
            val marche = state.prixMarche.firstOrNull { it.variete == recolte.produit }?.prix
            // The card is given no click action.
            ClickableCard {
                Text(recolte.culture, color = AppColors.PrimaryText, style = MaterialTheme.typography.titleSmall)
                // The market price is matched by variety against the harvest's product; with no
                // match, "—" is shown.
                Text("Votre prix : ${recolte.prixParKg.formatPrice()}/kg · marché : ${marche?.formatPrice() ?: "—"}/kg", color = AppColors.SecondaryText)
                // The value on sale is the available weight times the price per kg; for example,
                // 120 kg at 2 500 gives 300 000.
                Text("En vente : ${recolte.disponibleKg.formatDecimal()} kg, soit ${(recolte.disponibleKg * recolte.prixParKg).formatPrice()}", color = AppColors.SecondaryText)
            }
        }
    }
}

/** Another harvest of [culture]: the publish form. */
class AgricultureAddHarvestScreen(private val culture: String) : Screen {
    /**
     * Shows the same publish form, whatever the culture.
     */
    @Composable
    override fun Content() = NouvelleRecolteScreen.Content()
}

/** A sale is recorded by putting a harvest on sale: the publish form. */
class AgricultureSaleAddScreen : Screen {
    /**
     * Shows the same publish form.
     */
    @Composable
    override fun Content() = NouvelleRecolteScreen.Content()
}

/** The markets of each region: the market price there (the mean of the harvests on sale), by product searched. */
class AgricultureOfflineMarketScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val marche = koinScreenModel<MarcheAgricoleViewModel>()
        val state = marche.stateFlow.collectAsState()
        // Selects the price section once, when the screen opens.
        LaunchedEffect(Unit) { marche.selectionnerSection(ProducerSection.PRIX) }
        Scaffold(topBar = { AppTopBar("Marchés hors-ligne", onBack = { navigator.pop() }) }) { padding ->
            Column(Modifier.fillMaxSize().padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // Each keystroke stores the product name and reloads the prices.
                app.ui.components.FormTextField(state.value.recherche, { marche.saisirRecherche(it); marche.load() }, label = "Produit")
                // A chip is selected when its region equals the state's region; tapping it sends
                // that region to the view model.
                RangeeChips { REGIONS.forEach { r -> FilterChip(selected = state.value.region == r, onClick = { marche.selectionnerRegion(r) }, label = { Text(r) }) } }
                // Only the first price item is read; the safe cast returns null when the list is
                // empty or holds another type, which shows the "no harvest" message.
                val prix = (state.value.prix.firstOrNull() as? PrixMarcheAgricole)?.prix
                // No text is shown while loading, so neither message appears before the prices
                // arrive.
                if (!state.value.chargement) Text(
                    if (prix == null) "Aucune récolte en vente sur ce marché." else "Prix du marché : ${prix.formatPrice()}/kg",
                    color = AppColors.PrimaryText,
                )
            }
        }
    }
}

/** A harvest's card (product, price, seller) with the contact to its producer (restarted by `HarvestContentWrapper`). */
@Composable
fun RecolteCard(recolte: RecolteAgricole, onContact: () -> Unit) = ClickableCard {
    Text(recolte.produit, color = AppColors.PrimaryText, style = MaterialTheme.typography.titleSmall)
    // The price is shown per display unit, followed by the seller's name.
    Text("${recolte.prixParKg.formatPrice()}/${recolte.uniteAffichee} · ${recolte.vendeurAffiche}", color = AppColors.SecondaryText)
    // Only onContact runs; the card itself has no click action.
    TextButton(onClick = onContact) { Text("Contacter le producteur") }
}

/** A harvest's details (restarted by `HarvestContentWrapper`): stock, seller, description, and the contact. */
@Composable
fun RecolteDetails(recolte: RecolteAgricole, onContact: () -> Unit) = Column {
    RecolteDetailCard(recolte)
    RecolteSaleCard(recolte)
    // The description card is drawn only when the description is present and not blank.
    recolte.description?.takeIf { it.isNotBlank() }?.let { RecolteDescriptionCard(it) }
    TextButton(onClick = onContact) { Text("Contacter le producteur") }
}
