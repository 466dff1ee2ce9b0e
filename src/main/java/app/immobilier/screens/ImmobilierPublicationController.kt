/*
 * Builds the Immobilier hub: a search field, offer tabs, property-type chips, the result count,
 * the results, and a load-more item. The query is kept in three remembered states: the text, the
 * type, and the tab index into OFFRES. chercher builds a RechercheFiltre from them. A change of
 * type or tab re-runs the search through a LaunchedEffect, while text runs only on the keyboard's
 * search action or « Chercher ». Theme colours cross into PropertyListContent and PropertyListItem
 * as Longs through toLong and color. The bar's menu pushes each page built by InitialStateFactory
 * from its kind in MENU, plus « Mes biens » through NavigatorAction.
 */
package app.immobilier.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.dortalin.screens.NavigatorAction
import app.feature.immobilier.ImmobilierViewModel
import app.feature.immobilier.RechercheFiltre
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.immobilier.BienImmobilier
import com.brivaro.app.domain.immobilier.TYPES_BIEN
import com.brivaro.app.domain.immobilier.libelleImmo

/** The offer tabs of the hub: label, and the type_offre it filters on (null: all). */
private val OFFRES: List<Pair<String, String?>> = listOf("Tout" to null, "Vente" to "vente", "Location" to "location")

/** The hub's menu: each Immobilier page under its title, and the [InitialStateFactory] kind that builds it. */
private val MENU: List<Pair<String, Int>> = listOf(
    "Annonces hors ligne" to 12, "Mes baux" to 13, "Incidents" to 14, "Mes transactions" to 15, "Mes dossiers" to 16,
    "Mes mandats de vente" to 17, "Simulateur" to 18, "Prestataires" to 19, "Location courte durée" to 20,
    "Mes séjours" to 21, "Terrains" to 22, "Mes offres" to 23, "Mes visites" to 24, "Mes candidatures" to 25,
)

/** The hub bar's menu button and its pages, then my properties. */
@Composable
private fun ImmobilierMenu(navigator: Navigator) {
    // The menu's open flag is local to this button.
    val ouvert = remember { mutableStateOf(false) }
    // The menu button only opens the menu.
    IconButton(onClick = { ouvert.value = true }) { Icon(Icons.Default.Menu, contentDescription = "Menu") }
    // Dismissing, or choosing any entry, closes the menu.
    DropdownMenu(expanded = ouvert.value, onDismissRequest = { ouvert.value = false }) {
        // Each entry closes the menu first, then pushes the screen built from its kind.
        MENU.forEach { (libelle, kind) ->
            DropdownMenuItem(text = { Text(libelle) }, onClick = { ouvert.value = false; navigator.push(InitialStateFactory(kind)() as Screen) })
        }
        // My properties (publish, the owner's page, the export): the navigator action that opens them.
        DropdownMenuItem(text = { Text("Mes biens") }, onClick = { ouvert.value = false; NavigatorAction(navigator, 15)() })
    }
}

/** Immobilier hub: search of the published listings by offer, type and text, 20 a page. */
class ImmobilierPublicationController : Screen {
    @Composable
    override fun Content() {
        // The view model is a Voyager screen model from Koin, kept for this screen's lifetime.
        val vm = koinScreenModel<ImmobilierViewModel>()
        val uiState = vm.uiState.collectAsState()
        val texte = remember { mutableStateOf("") }
        val typeBien = remember { mutableStateOf<String?>(null) }
        // offre is an index into OFFRES; 0 is "Tout", whose filter value is null.
        val offre = remember { mutableStateOf(0) }
        // Blank text becomes null. For example, tab 1 with no type and text "  " gives
        // RechercheFiltre(null, "vente", null).
        val chercher = { vm.rechercher(RechercheFiltre(typeBien.value, OFFRES[offre.value].second, texte.value.ifBlank { null })) }
        // The effect also runs on first composition, so the hub opens with an unfiltered search.
        // Typing alone never restarts it.
        LaunchedEffect(typeBien.value, offre.value) { chercher() }
        val c = AppColors.current()
        val navigator = LocalNavigator.currentOrThrow
        // The bar's only action is the menu; it has no back arrow.
        Scaffold(topBar = { AppTopBar(title = "Immobilier", actions = { ImmobilierMenu(navigator) }) }, containerColor = c.background) { padding ->
            LazyColumn(Modifier.padding(padding), contentPadding = PaddingValues(bottom = 16.dp)) {
                // The search field is the first list item.
                item {
                    OutlinedTextField(
                        value = texte.value,
                        onValueChange = { texte.value = it },
                        label = { Text("Rechercher un bien") },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                        keyboardActions = KeyboardActions(onSearch = { chercher() }),
                        trailingIcon = { TextButton(onClick = chercher) { Text("Chercher") } },
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                    )
                }
                item {
                    // The selected tab always follows offre.
                    TabRow(selectedTabIndex = offre.value) {
                        // A tap changes only the index; the effect then searches with the new
                        // offer.
                        OFFRES.forEachIndexed { i, (libelle, _) -> Tab(selected = offre.value == i, onClick = { offre.value = i }, text = { Text(libelle) }) }
                    }
                }
                item {
                    LazyRow(contentPadding = PaddingValues(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // The chip row receives the typeBien state itself, so a change made there
                        // triggers the effect's search.
                        TypeBienFilterRow(c.surface, c.textPrimary, c.border, typeBien)
                    }
                }
                // The count header reads the same ui state as the results.
                item { AvailableCountHeader(c.textPrimary, uiState) }
                // The error is drawn above the results without hiding them.
                uiState.value.erreur?.let { item { Text(it, color = AppColors.Error, modifier = Modifier.padding(16.dp)) } }
                // PropertyListContent returns a LazyListScope function, which is applied to this
                // list's scope so its items join the same list.
                PropertyListContent(
                    uiState, c.accent.toLong(), c.textSecondary.toLong(), c.border.toLong(), c.surface.toLong(), c.textPrimary.toLong(),
                )(this)
                // The load-more item appears only while page is below totalPages; page 2 of 3
                // shows it, page 3 of 3 doesn't.
                if (uiState.value.page < uiState.value.totalPages) {
                    item { RelanceButtonItem(vm, uiState) }
                }
            }
        }
    }
}

/**
 * Color.value is the packed ULong, so reading it as a Long keeps every bit.
 */
private fun Color.toLong(): Long = value.toLong()
/**
 * Rebuilds a Color from the Long's bits; with toLong this gives back the exact colour, colour
 * space included.
 */
private fun Long.color(): Color = Color(toULong())

/** A listing of the search: title, type and place, price; a tap opens its page. */
@Composable
fun PropertyListItem(property: BienImmobilier, primaryColor: Long, secondaryColor: Long, borderColor: Long, backgroundColor: Long, textColor: Long) {
    // The navigator comes from the composition, so this item must sit under a Voyager Navigator.
    val navigator = LocalNavigator.currentOrThrow
    // A tap pushes the listing's detail page by id.
    Card(
        onClick = { navigator.push(BienDetailScreen(property.id)) },
        colors = CardDefaults.cardColors(containerColor = backgroundColor.color()),
        border = BorderStroke(1.dp, borderColor.color()),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
    ) {
        Column(Modifier.padding(12.dp)) {
            Text(property.titre, fontWeight = FontWeight.SemiBold, color = textColor.color())
            // Null parts are dropped; with no city, for example, the line is the type label and
            // the quartier joined by " · ".
            Text(
                listOfNotNull(TYPES_BIEN.libelleImmo(property.typeBien), property.ville, property.quartier).joinToString(" · "),
                color = secondaryColor.color(),
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The price and currency are printed as they come, unformatted.
                Text("${property.prix} ${property.devise}", fontWeight = FontWeight.Bold, color = primaryColor.color())
            }
        }
    }
}
