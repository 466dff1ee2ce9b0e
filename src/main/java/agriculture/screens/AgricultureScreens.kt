/*
 * Shows a farm producer's workspace in Compose, with two tabs fed by one view model whose state
 * flow is collected as Compose state. The first tab lists incoming orders, whose accept or refuse
 * choices call back into the view model. The second tab stacks passes, market prices, formulas,
 * inputs, active crops and sales into one lazy list, with buttons that push other Voyager screens.
 * Small card composables each draw one domain item, and a registration form keeps its own field
 * state and checks it before it can submit. The helpers at the end turn numbers into GNF amounts,
 * two-decimal French strings and year-month-day text into day/month/year.
 */
@file:JvmMultifileClass
@file:JvmName("AgricultureScreensKt")

package agriculture.screens

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

import com.brivaro.app.domain.agriculture.CommandeAgricole
import com.brivaro.app.domain.agriculture.IntrantAgricole
import com.brivaro.app.domain.agriculture.PrixMarcheAgricole
import com.brivaro.app.domain.agriculture.RecolteAgricole
import com.brivaro.app.domain.agriculture.StatutCommandeAgricole
import com.brivaro.app.domain.common.Currency

import app.actions.ComposeUtils
import app.agriculture.AgriculturalOrderViewModel
import app.theme.AppColors
import app.theme.AppSpacing
import app.ui.components.AppBarTitle
import app.ui.components.BackButton
import app.ui.components.BannerStyle
import app.ui.components.ClickableCard
import app.ui.components.CurrencyFormatter
import app.ui.components.FormTextField
import app.ui.components.BrivaroBanner
import app.ui.components.BrivaroEmptyState
import app.ui.components.BrivaroErrorState
import app.ui.components.BrivaroLoadingState
import app.ui.components.BrivaroPrimaryButton
import app.ui.components.BrivaroSecondaryButton
import app.ui.components.Scaffold
import app.ui.components.TopAppBar

import kotlin.math.roundToLong

@Composable
internal fun EspaceProducteurAgricole(vm: AgriculturalOrderViewModel) {
    // currentOrThrow fails when composed outside a Voyager Navigator, so this composable must run
    // inside a navigator screen.
    val navigator = LocalNavigator.currentOrThrow
    // collectAsState turns the view model's state flow into Compose state, so each emission
    // recomposes the screen and every branch below reads the same snapshot.
    val uiState by vm.uiState.collectAsState()
    // Tab index is kept only in remember, so it returns to the orders tab when the composable
    // leaves composition; 0 is orders and 1 is the exploitation tab.
    var selectedTab by remember { mutableStateOf(0) }
    // Keyed on Unit, the refresh runs once when the screen enters composition, not on each
    // recomposition; later reloads come from the retry action.
    LaunchedEffect(Unit) { vm.refresh() }

    // profile may still be null before data arrives, which is why the title has a fallback.
    val profile = uiState.profile
    Scaffold(
        topBar = {
            TopAppBar(
                backgroundColor = AppColors.Background,
                title = { AppBarTitle(text = profile?.exploitationName ?: "Mon exploitation") },
                navigationIcon = { BackButton(onClick = { navigator.pop() }) },
                actions = {
                    IconButton(onClick = { navigator.push(AgricultureHistoryScreen()) }) {
                        Icon(Icons.Default.History, contentDescription = "Historique")
                    }
                },
            )
        },
        backgroundColor = AppColors.Background,
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The branch below checks only for 0, so any other index shows the exploitation list.
            TabRow(selectedTabIndex = selectedTab) {
                Tab(selected = selectedTab == 0, onClick = { selectedTab = 0 }, text = { Text("Commandes") })
                Tab(selected = selectedTab == 1, onClick = { selectedTab = 1 }, text = { Text("Mon exploitation") })
            }
            // The error block sits above both tabs and gets the error whatever tab is shown; retry
            // reruns the same refresh as on entry.
            BrivaroErrorState(
                error = uiState.error,
                onDismiss = { vm.clearError() },
                onRetry = { vm.refresh() },
            )
            // Loading wins over the tab choice, so neither list is built while isLoading is true.
            if (uiState.isLoading) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { BrivaroLoadingState() }
            } else if (selectedTab == 0) {
                // An empty order list shows a full-size placeholder instead of an empty
                // LazyColumn.
                if (uiState.incomingOrders.isEmpty()) {
                    BrivaroEmptyState(
                        emoji = "📦",
                        message = "Aucune commande.",
                        body = "Vos commandes arriveront ici.",
                        modifier = Modifier.fillMaxSize(),
                    )
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(AppSpacing.md),
                        verticalArrangement = Arrangement.spacedBy(AppSpacing.xs),
                    ) {
                        // Orders are keyed by id, so ids must be unique; the shared isSubmitting
                        // flag disables every card's buttons while any one decision is pending,
                        // and true asks each card to show its actions.
                        items(uiState.incomingOrders, { it.id }) { order ->
                            CarteCommandeRecue(order, uiState.isSubmitting, true) { accepted ->
                                if (accepted) {
                                    // Avancer = valider le séquestre.
                                    vm.validateSequestration(order.id)
                                } else {
                                    // Refusal goes through the generic status update with the enum
                                    // constant's name as a string, while acceptance has its own
                                    // view model call.
                                    vm.updateOrderStatus(order.id, StatutCommandeAgricole.REFUSEE.name)
                                }
                            }
                        }
                    }
                }
            } else {
                // Item keys must be unique across this whole list, and a duplicate key makes Compose
                // throw: a price bears its crop's name, so price keys carry a prefix of their own.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(AppSpacing.md),
                    verticalArrangement = Arrangement.spacedBy(AppSpacing.md),
                ) {
                    // Annonce de résultats prêts-moissonner.
                    item {
                        // A null dashboard counts as no ready results; the item is still emitted
                        // but draws nothing, and the no-op dismiss keeps the banner visible as
                        // long as the list is non-empty.
                        val dispo = uiState.dashboard?.resultatsPretsAMoissonner ?: emptyList()
                        if (dispo.isNotEmpty()) {
                            BrivaroBanner(
                                message = "👍 Mes résultats prêts à moissonner : ${ComposeUtils.join(dispo, ", ")}",
                                style = BannerStyle.Info,
                                onDismiss = {},
                            )
                        }
                    }
                    item {
                        // Loading and disabled both follow isSubmitting, so the pass button cannot
                        // be tapped while a submission is running.
                        BrivaroPrimaryButton(
                            text = "S'abonner à un pass",
                            loading = uiState.isSubmitting,
                            enabled = !uiState.isSubmitting,
                            onClick = { navigator.push(AgriculturePassecScreen()) },
                        )
                    }
                    item {
                        Text(
                            "Mes pass mensuels",
                            color = AppColors.PrimaryText,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleSmall,
                        )
                    }
                    // Each section has the same shape: a header item, then either one placeholder
                    // text item or one item per element, so a header never stands alone.
                    if (uiState.mesPasses.isEmpty()) {
                        item {
                            Text(
                                "Aucun pass pour le moment.",
                                color = AppColors.SecondaryText,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    } else {
                        // Passes have no explicit key, so Compose keys them by position.
                        items(uiState.mesPasses) { passecCard(it, null) }
                    }
                    item { Spacer(Modifier.height(AppSpacing.md)) }
                    item {
                        Text(
                            "Prix du marché (indicatifs)",
                            color = AppColors.PrimaryText,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleSmall,
                        )
                    }
                    if (uiState.prixMarche.isEmpty()) {
                        item {
                            Text(
                                "Aucun prix de marché pour le moment.",
                                color = AppColors.SecondaryText,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    } else {
                        // A variety named X gets the key prix:X, so it cannot clash with an active
                        // crop keyed by the bare name X further down.
                        items(uiState.prixMarche, { "prix:" + it.variete }) { CartePrix(it) }
                    }
                    item { Spacer(Modifier.height(AppSpacing.md)) }
                    item {
                        Text(
                            "Formules phytosanitaires",
                            color = AppColors.PrimaryText,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleSmall,
                        )
                    }
                    if (uiState.formulas.isEmpty()) {
                        item {
                            Text(
                                "Aucune formule pour le moment.",
                                color = AppColors.SecondaryText,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    } else {
                        // Formula names act as keys, so two formulas with the same name in this
                        // list would make Compose throw.
                        items(uiState.formulas, { it.nomFormule }) { medicineCard(it) }
                    }
                    item { Spacer(Modifier.height(AppSpacing.md)) }
                    item {
                        Text(
                            "Mes intrants (semences, engrais…)",
                            color = AppColors.PrimaryText,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleSmall,
                        )
                    }
                    item {
                        BrivaroSecondaryButton(
                            text = "Ajouter un intrant",
                            enabled = !uiState.isSubmitting,
                            onClick = { navigator.push(AgricultureIntrantAddScreen()) },
                        )
                    }
                    if (uiState.intrants.isEmpty()) {
                        item {
                            Text(
                                "Aucun intrant pour le moment.",
                                color = AppColors.SecondaryText,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    } else {
                        // Inputs are unkeyed and therefore keyed by position.
                        items(uiState.intrants) { CarteIntrant(it) }
                    }
                    item { Spacer(Modifier.height(AppSpacing.md)) }
                    item {
                        Text(
                            "Mes récoltes du moment",
                            color = AppColors.PrimaryText,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleSmall,
                        )
                    }
                    item {
                        BrivaroSecondaryButton(
                            text = "Nouveau semis/saison",
                            enabled = !uiState.isSubmitting,
                            onClick = { navigator.push(AgricultureSemisScreen()) },
                        )
                    }
                    item {
                        BrivaroSecondaryButton(
                            text = "Semer une nouvelle culture",
                            enabled = !uiState.isSubmitting,
                            onClick = { navigator.push(AgricultureCultureScreen(surveillance = false)) },
                        )
                    }
                    item {
                        // Monitoring needs an existing crop, so the button is disabled while
                        // recoltesActives is empty as well as during a submission.
                        BrivaroSecondaryButton(
                            text = "Surveiller la rentabilité d'une culture",
                            enabled = !uiState.isSubmitting && uiState.recoltesActives.isNotEmpty(),
                            onClick = { navigator.push(AgricultureCultureScreen(surveillance = true)) },
                        )
                    }
                    if (uiState.recoltesActives.isEmpty()) {
                        item {
                            Text(
                                "Aucune culture en cours.",
                                color = AppColors.SecondaryText,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    } else {
                        // Keyed by culture name, so each active crop name must appear once; the
                        // lambda passes this item's culture on to the harvest screen.
                        items(uiState.recoltesActives, { it.culture }) {
                            CarteMaRecolte(it) { navigator.push(AgricultureAddHarvestScreen(culture = it.culture)) }
                        }
                    }
                    item { Spacer(Modifier.height(AppSpacing.md)) }
                    item {
                        Text(
                            "Mes ventes",
                            color = AppColors.PrimaryText,
                            fontWeight = FontWeight.SemiBold,
                            style = MaterialTheme.typography.titleSmall,
                        )
                    }
                    item {
                        BrivaroPrimaryButton(
                            text = "Enregistrer une vente",
                            enabled = !uiState.isSubmitting,
                            onClick = { navigator.push(AgricultureSaleAddScreen()) },
                        )
                    }
                    item {
                        BrivaroSecondaryButton(
                            text = "Marchés hors-ligne",
                            enabled = !uiState.isSubmitting,
                            onClick = { navigator.push(AgricultureOfflineMarketScreen()) },
                        )
                    }
                    if (uiState.myHarvests.isEmpty()) {
                        item {
                            Text(
                                "Aucune vente enregistrée.",
                                color = AppColors.SecondaryText,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                    } else {
                        // Sales are drawn with a null click handler, unlike active crops, which
                        // carry their own button.
                        items(uiState.myHarvests) { CarteRecolte(it, null) }
                    }
                }
            }
        }
    }
}

/**
 * Shows an order's id and, when showActions is true, two buttons that report the decision through
 * onDecision: false for refuse, true for validate. The caller decides what each answer does, and
 * the workspace maps true to sequestration validation. Both buttons are disabled while submitting,
 * and only the validate button shows the loading state.
 */
@Composable
fun CarteCommandeRecue(
    order: CommandeAgricole,
    submitting: Boolean,
    showActions: Boolean,
    onDecision: (Boolean) -> Unit,
) {
    ClickableCard(modifier = Modifier.fillMaxWidth()) {
        Text(
            "Commande n° ${order.id}",
            color = AppColors.PrimaryText,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall,
        )
        if (showActions) {
            BrivaroSecondaryButton(
                text = "Refuser",
                enabled = !submitting,
                onClick = { onDecision(false) },
            )
            BrivaroPrimaryButton(
                text = "Valider",
                loading = submitting,
                enabled = !submitting,
                onClick = { onDecision(true) },
            )
        }
    }
}

/**
 * Shows only the input's name in a full-width card, with no onClick passed.
 */
@Composable
fun CarteIntrant(input: IntrantAgricole) {
    ClickableCard(modifier = Modifier.fillMaxWidth()) {
        Text(
            input.nom,
            color = AppColors.PrimaryText,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall,
        )
    }
}

// Le clic est porté par le bouton du contenu, pas par la carte.
@Composable
fun CarteMaRecolte(harvest: RecolteAgricole, onAddHarvest: () -> Unit) {
    // Shows the crop name plus a button that calls onAddHarvest; the workspace passes a lambda
    // that opens the harvest form for this crop.
    ClickableCard(modifier = Modifier.fillMaxWidth()) {
        Text(
            harvest.culture,
            color = AppColors.PrimaryText,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall,
        )
        // This button takes no enabled flag, so it stays tappable during a submission, unlike the
        // workspace's own buttons.
        BrivaroSecondaryButton(
            text = "Ajouter une récolte",
            onClick = onAddHarvest,
        )
    }
}

/**
 * Shows only the variety name of the price entry.
 */
@Composable
fun CartePrix(price: PrixMarcheAgricole) {
    ClickableCard(modifier = Modifier.fillMaxWidth()) {
        Text(
            price.variete,
            color = AppColors.PrimaryText,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall,
        )
    }
}

/**
 * Forwards the optional onClick straight to the card, so a caller can make it tappable or pass
 * null, as the sales list does.
 */
@Composable
fun CarteRecolte(harvest: RecolteAgricole, onClick: (() -> Unit)?) {
    ClickableCard(modifier = Modifier.fillMaxWidth(), onClick = onClick) {
        Text(
            harvest.culture,
            color = AppColors.PrimaryText,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall,
        )
    }
}

/**
 * Stacks a value above its label with a tighter 12 dp padding; the modifier has no default, so
 * each caller sets the box's size or weight.
 */
@Composable
fun CaseChiffre(value: String, label: String, modifier: Modifier) {
    ClickableCard(modifier = modifier, contentPadding = 12.dp) {
        Text(value, color = AppColors.PrimaryText, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
        Text(label, color = AppColors.SecondaryText, style = MaterialTheme.typography.labelSmall)
    }
}

/**
 * Holds all field state locally and hands it out only on submit, as name, type, region and surface
 * in hectares.
 */
@Composable
fun FormulaireInscription(loading: Boolean, onSubmit: (String, String, String, Double) -> Unit) {
    // The exploitation name is not checked, so an empty name can be submitted.
    var exploitation by remember { mutableStateOf("") }
    // type starts at mixte, so some type is always selected; region starts null and must be picked
    // before submit is enabled.
    var type by remember { mutableStateOf("mixte") }
    var region by remember { mutableStateOf<String?>(null) }
    var surface by remember { mutableStateOf("") }
    // Commas become dots so French input parses: 2,5 gives 2.5, while abc or an empty string gives
    // null.
    val surfaceValue = surface.replace(',', '.').toDoubleOrNull()
    // Blank counts as valid so the field is optional; otherwise only a parsed value above zero
    // passes, so -1, 0 and abc all show the error and disable submit.
    val surfaceValid = surface.isBlank() || (surfaceValue != null && surfaceValue > 0.0)
    Text(
        "Vendez vos récoltes directement aux consommateurs. 0 % de commission : vous gardez 100 % de vos revenus.",
        color = AppColors.PrimaryText,
    )
    FormTextField(
        value = exploitation,
        onValueChange = { exploitation = it },
        label = "Nom de l'exploitation",
        placeholder = "Ma ferme",
        modifier = Modifier.fillMaxWidth(),
    )
    Text("Type d'exploitation", color = AppColors.SecondaryText, style = MaterialTheme.typography.labelSmall)
    // Each entry of types is destructured as a key and label pair; tapping stores the key, and the
    // chip whose key equals type is marked selected.
    RangeeChips { types.forEach { (key, label) -> FilterChip(selected = type == key, onClick = { type = key }, label = { Text(label) }) } }
    Text("Région", color = AppColors.SecondaryText, style = MaterialTheme.typography.labelSmall)
    // Underscores are shown as spaces, but the raw region string is what gets stored and
    // submitted.
    RangeeChips { REGIONS.forEach { r -> FilterChip(selected = region == r, onClick = { region = r }, label = { Text(r.replace("_", " ")) }) } }
    FormTextField(
        value = surface,
        onValueChange = { surface = it },
        label = "Superficie (hectares)",
        placeholder = "2,5",
        keyboardType = KeyboardType.Decimal,
        errorMessage = if (surfaceValid) null else "Une superficie positive, en hectares",
        modifier = Modifier.fillMaxWidth(),
    )
    // region!! relies on the enabled check requiring a region first; a blank surface is sent as
    // 0.0.
    BrivaroPrimaryButton(
        text = "S'inscrire comme producteur",
        loading = loading,
        enabled = region != null && surfaceValid && !loading,
        onClick = { onSubmit(exploitation, type, region!!, surfaceValue ?: 0.0) },
    )
}

/**
 * A horizontally scrollable row, so chips wider than the screen scroll instead of being clipped;
 * content gets RowScope so children can use row modifiers.
 */
@Composable
fun RangeeChips(content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
        content = content,
    )
}

/**
 * Rounds to a whole amount before formatting in GNF: 1234.5 becomes 1235 because roundToLong
 * rounds ties up, and NaN makes roundToLong throw IllegalArgumentException.
 */
fun formatPrice(value: Double): String = CurrencyFormatter.format(value.roundToLong(), Currency.GNF)

/**
 * Works in whole hundredths: the value is scaled by 100, rounded once, then split into whole and
 * fractional parts with integer division and remainder.
 */
fun formatDecimal(value: Double): String {
    // 2 décimales max, séparateur décimal français.
    val x = (value * 100).roundToLong()
    // Integer division truncates toward zero, so -0.25 gives x = -25 and whole = 0, which drops
    // the sign that the prefix below puts back.
    val whole = x / 100
    // abs keeps the fractional digits unsigned, so the sign is carried by the whole part, or by a
    // prefix when that part is zero.
    val frac = (kotlin.math.abs(x % 100))
    // Whole values print with no decimals: 3.0 gives 3 and -1.0 gives -1.
    if (frac == 0L) return "$whole"
    // A trailing zero is dropped and a leading one kept: 2.5 gives frac 50 and prints 2,5, while
    // 0.07 gives frac 7 and prints 0,07.
    val fracStr = if (frac % 10 == 0L) "${frac / 10}" else frac.toString().padStart(2, '0')
    // Traced: -1.25 gives whole -1 and frac 25, printing -1,25 with no prefix; -0.25 gives whole
    // 0, gets the minus and prints -0,25.
    return "${if (x < 0 && whole == 0L) "-" else ""}$whole,$fracStr"
}

/**
 * Reads only the first ten characters, so a trailing time part is ignored, and reorders them into
 * day/month/year.
 */
fun formatDateFr(value: String?): String? {
    // Null, shorter input, or text whose first ten characters are not four digits, dash, two
    // digits, dash, two digits yields null; the check covers shape only.
    val date = value?.take(10)?.takeIf { it.matches(Regex("\\d{4}-\\d{2}-\\d{2}")) } ?: return null
    // The substring ranges follow fixed positions: year at 0 to 4, month at 5 to 7, day at 8 to
    // 10.
    return "${date.substring(8, 10)}/${date.substring(5, 7)}/${date.substring(0, 4)}"
}
