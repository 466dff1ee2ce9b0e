/*
 * Holds the event-creation form and the event UI pieces it shares with other screens: field
 * labels, field colours, category names, and cards for events and passes.
 * EvenementCreerFormContent receives the form's fields as MutableStates owned by its caller and
 * keeps three states of its own for the ticket being typed. Its invoke lays the form out as
 * lazy-list items. The publish button hands every field and the tickets already added to
 * `RequestStep.createEvenement`, together with a lambda that pops the navigator. The button's
 * error text and its enabled state come from `uiState`, read as EvenementCreerState.
 */
package app.evenements.creer

import com.brivaro.app.domain.evenement.Pass
import com.brivaro.app.data.repositories.Evenement
import app.ui.components.ClickableCard
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import app.presentation.EvenementCreerState
import app.presentation.RequestStep
import app.theme.AppColors
import app.theme.AppShapes
import app.ui.components.AppTopBar
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.evenement.CategorieEvenement

/** The labels of the form's fields. */
object InscriptionState {
    /**
     * Each label is kept as a composable lambda so it can be passed straight into a text field's
     * label slot, as PriceFieldItem does with prixLabel.
     */
    val titreLabel: @Composable () -> Unit = { Text("Titre du billet") }
    val prixLabel: @Composable () -> Unit = { Text("Prix (GNF)") }
    val quantiteLabel: @Composable () -> Unit = { Text("Quantité") }
    val descriptionLabel: @Composable () -> Unit = { Text("Description") }
    val addressLabel: @Composable () -> Unit = { Text("Adresse") }
    val extraInfoLabel: @Composable () -> Unit = { Text("Informations complémentaires") }
    val firstNameLabel: @Composable () -> Unit = { Text("Prénom") }
    val lastNameLabel: @Composable () -> Unit = { Text("Nom") }
}

/** The events' field colours and category names. */
object BookingViewModel {
    /**
     * The border takes the primary colour when focused and the divider colour otherwise; the text
     * colour is the same in both cases.
     */
    @Composable
    fun textFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
        focusedBorderColor = AppColors.current.primary,
        unfocusedBorderColor = AppColors.current.divider,
        focusedTextColor = AppColors.current.textPrimary,
        unfocusedTextColor = AppColors.current.textPrimary,
    )

    /** The categories the events list offers, one row each (glue `DispatchCallback` 9). */
    val items: List<CategorieEvenement> get() = CategorieEvenement.entries

    /**
     * The name is compared ignoring case, then lowercased with its first letter raised: if an
     * entry SPORT exists, "sport" gives "Sport"; a string that matches no entry comes back
     * unchanged.
     */
    fun categoryLabel(categorie: String): String =
        CategorieEvenement.entries.find { it.name.equals(categorie, true) }?.name?.lowercase()?.replaceFirstChar { it.uppercase() } ?: categorie

    /** An event of the list: its title, date and category; a tap runs [onClick]. */
    @Composable @JvmStatic
    fun evenementCard(evenement: Evenement, onClick: () -> Unit) = ClickableCard(onClick = onClick) {
        Text(evenement.titre, color = AppColors.current.textPrimary)
        // take(10) keeps the first ten characters, which for an ISO-8601 date-time is its date
        // part; shorter strings are kept whole.
        Text("${evenement.dateDebut.take(10)} · ${categoryLabel(evenement.categorie)}", color = AppColors.current.textSecondary)
    }

    /** A pass I hold: its ticket type, status and amount paid; a tap runs [onClick]. */
    @Composable @JvmStatic
    fun passCard(pass: Pass, onClick: () -> Unit) = ClickableCard(onClick = onClick) {
        // Falls back to the raw typeBilletId when the pass carries no loaded ticket type.
        Text(pass.typeBillet?.nom ?: pass.typeBilletId, color = AppColors.current.textPrimary)
        Text("${pass.statut} · ${pass.montantPaye} ${pass.devise}", color = AppColors.current.textSecondary)
    }
}

/**
 * Gives the form fields the same colours as BookingViewModel.textFieldColors.
 */
@Composable
fun eventFieldColors(): TextFieldColors = BookingViewModel.textFieldColors()

/** The count of characters typed, shown under a field. */
fun getTitleHelperText(text: String): String = "${text.length} caractère(s)"

/**
 * A full-width outlined field with the events' colours; the helper text appears as supporting text
 * only when one is given.
 */
@Composable
fun OutlinedFormTextField(
    scope: LazyItemScope,
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    leadingIcon: (@Composable (Any?) -> Unit)? = null,
    helperText: String? = null,
    onDone: (Any?) -> Unit = {},
    minLines: Int = 1,
) {
    // The icon lambda is called with null as its argument, and a null leadingIcon leaves the field
    // without an icon slot.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        leadingIcon = leadingIcon?.let { icon -> { icon(null) } },
        supportingText = helperText?.let { { Text(it) } },
        minLines = minLines,
        colors = eventFieldColors(),
    )
}

/** The event's price field (free text, sent as typed). */
@Composable
fun PriceFieldItem(prix: MutableState<String>) = OutlinedTextField(
    value = prix.value,
    onValueChange = { prix.value = it },
    modifier = Modifier.fillMaxWidth(),
    label = InscriptionState.prixLabel,
    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    singleLine = true,
    colors = eventFieldColors(),
)

/** The tickets' header, and the empty-ticketing notice while none is added. */
@Composable
fun LazyItemScope.TicketsFieldItem(billets: SnapshotStateList<Triple<String, Double, Int>>) {
    // The header is always shown; the empty-ticketing notice is added only while billets is empty.
    ChooseTicketsHeader.run { Item() }
    if (billets.isEmpty()) NoTicketsItem.run { Item() }
}

/** One ticket typed in: its title, price and quantity. */
@Composable
fun TicketItem(billets: SnapshotStateList<Triple<String, Double, Int>>, index: Int) =
    Text("${billets[index].first} · ${billets[index].second.toLong()} GNF × ${billets[index].third}")

/**
 * The back arrow pops the current screen.
 */
@Composable
fun EvenementCreerTopBar(navigator: Navigator) = AppTopBar(title = "Créer un événement", onBack = { navigator.pop() })

/** The creation form: the event's fields, its tickets, and the publish button. */
class EvenementCreerFormContent(
    private val screenModel: RequestStep,
    private val titre: MutableState<String>,
    private val description: MutableState<String>,
    private val lieu: MutableState<String>,
    private val dateDebut: MutableState<String>,
    private val dateFin: MutableState<String>,
    private val categorie: MutableState<String>,
    private val prix: MutableState<String>,
    private val organisateur: MutableState<String>,
    private val contact: MutableState<String>,
    private val erreur: MutableState<String?>,
    private val uiState: State<Any?>,
    private val billets: SnapshotStateList<Triple<String, Double, Int>>,
    private val navigator: Navigator,
) : (LazyListScope) -> Unit {
    // These hold the ticket being typed until TicketFormItem adds it to billets; they belong to
    // this instance, so a new instance starts them empty.
    private val billetTitre = mutableStateOf("")
    private val billetPrix = mutableStateOf("")
    private val billetQuantite = mutableStateOf("")

    // The order of these items is the form's order: header, title, description, start date, place,
    // category, ticket header, each ticket added, the ticket entry form, then publish.
    override fun invoke(scope: LazyListScope) {
        scope.item { NewEventHeader.run { Item() } }
        scope.item { TitleFieldItem(titre).run { Item() } }
        scope.item { DescriptionFieldItem(description).run { Item() } }
        scope.item { DateFieldItem(dateDebut).run { Item() } }
        scope.item { LocationFieldItem(lieu).run { Item() } }
        scope.item { CategoryFieldItem(categorie).run { Item() } }
        scope.item { ChooseTicketsHeader.run { Item() } }
        // Gives one item per ticket; each item reads billets[i] when it is composed, so edits to
        // the list show up as they happen.
        scope.items(billets.size) { i -> TicketItem(billets, i) }
        scope.item { TicketFormItem(billetTitre, billetPrix, billetQuantite, erreur, billets).run { Content() } }
        scope.item {
            // The cast is unchecked: uiState must hold an EvenementCreerState, or reading
            // value.error below throws ClassCastException.
            @Suppress("UNCHECKED_CAST")
            val state = uiState as State<EvenementCreerState>
            state.value.error?.let { Text(it, color = AppColors.current.error) }
            // Each ticket is sent as a map of titre, prix as a Double, and quantite. Publishing
            // needs a title, a start date and a place that are not blank, and no publish under
            // way; description, category and price may be blank.
            Button(
                onClick = {
                    screenModel.createEvenement(titre.value, description.value, dateDebut.value, lieu.value, categorie.value, prix.value,
                        billets.map { (t, p, q) -> mapOf("titre" to t, "prix" to p, "quantite" to q) }) { navigator.pop() }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = titre.value.isNotBlank() && dateDebut.value.isNotBlank() && lieu.value.isNotBlank() && !state.value.isPublishing,
                shape = AppShapes.small,
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.current.primary),
                content = { PublishButtonLabel(state).run { Content() } },
            )
        }
    }
}
