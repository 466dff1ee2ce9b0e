/*
 * Builds the city map's search and list pieces: a category colour mapping, a search text field,
 * the result list, a nearby-places screen and a light/dark style picker. The search results and
 * the places screen share PlaceRow, which paints each entry's dot through CategoryColorMapper. The
 * caller drives the field: text changes go to onQueryChange, and a search runs only on the
 * keyboard's search action. A tapped result goes through an IndexedItem action. The style picker
 * writes straight into states the caller owns.
 */
package app.maps

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.airtime.IndexedItem
import app.carte.CarteViewModel
import app.theme.AppColors
import app.theme.AppShapes
import app.ui.compat.composeIn
import app.ui.components.EmptyState
import app.ui.components.ScreenScaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.carte.Lieu
import com.brivaro.app.data.carte.PointInteret
import com.brivaro.app.domain.common.PointGeographique

/** The colour of a place's category on the city map (pins and list dots). */
object CategoryColorMapper {
    /**
     * Unknown categories and null both fall to the neutral grey, so a new category string needs
     * its own branch here to get its own colour.
     */
    fun colorFor(categorie: String?): Color = when (categorie) {
        "sante" -> Color(0xFFDC2626)
        "commerce" -> Color(0xFFD97706)
        "restauration" -> Color(0xFFDB2777)
        "transport" -> Color(0xFF2563EB)
        "finance" -> Color(0xFF059669)
        "religion" -> Color(0xFF7C3AED)
        else -> Color(0xFF6B7280)
    }
}

/** The city map's search field: the query runs on the keyboard's search key. */
@Composable
fun CarteSearchBar(
    query: String,
    onQueryChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    location: PointGeographique? = null,
) {
    // The field shows query as given and never stores text itself; the caller must write
    // onQueryChange's value back into query, or typing shows nothing. The hint line under the
    // field appears only when location is non-null.
    OutlinedTextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = modifier,
        placeholder = { Text(placeholder, color = AppColors.palette.texteSecondaire) },
        supportingText = location?.let { { Text("Autour de votre position", color = AppColors.palette.texteSecondaire) } },
        singleLine = true,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearch(query) }),
        shape = AppShapes.medium,
    )
}

/**
 * [CarteSearchBar] as the compiled callers call it (`SearchBarWrapper`, the picker's `SearchFieldContent`),
 * [defaults] marking the parameters left to their defaults; the seventh, [flags], is one no file
 * reads (every caller leaves it to its default).
 */
object CarteSearchBar {
    @JvmStatic
    fun render(
        query: String, onQueryChange: (String) -> Unit, onSearch: (String) -> Unit, modifier: Modifier?, placeholder: String?,
        location: PointGeographique?, flags: Int, composer: Composer, changed: Int, defaults: Int,
    ) = composeIn(composer, changed) {
        // Each bit of defaults replaces one argument with its default: 8 the modifier, 16 the
        // placeholder, 32 the location. With defaults = 24, both 24 and 8 and 24 and 16 are
        // non-zero, so Modifier and "" are used; 24 and 32 is 0, so location passes through. A
        // null modifier also becomes Modifier.
        CarteSearchBar(query, onQueryChange, onSearch, if (defaults and 8 != 0) Modifier else modifier ?: Modifier,
            if (defaults and 16 != 0) "" else placeholder.orEmpty(), if (defaults and 32 != 0) null else location)
    }

    /** A place found by the search, as the results list draws it; a tap runs [onClick]. */
    @Composable @JvmStatic
    fun carteSearch(lieu: Lieu, onClick: () -> Unit) = PlaceRow(lieu.nom, lieu.categorie, Modifier.clickable(onClick = onClick))
}

/** The places found by the search: a tap routes to the place, the field and the selection cleared (glue `IndexedItem` 12). */
@Composable
fun SearchResultsList(
    results: List<Any>,
    vm: CarteViewModel,
    query: MutableState<String>,
    selected: MutableState<PointInteret?>,
) {
    Column(
        Modifier.fillMaxWidth().padding(top = 4.dp)
            .background(AppColors.palette.surface, AppShapes.medium).padding(vertical = 4.dp),
    ) {
        // Entries that are not Lieu are dropped silently; each tap builds a fresh IndexedItem
        // action with kind 12 for the place tapped.
        results.filterIsInstance<Lieu>().forEach { lieu ->
            CarteSearchBar.carteSearch(lieu) { IndexedItem(vm, selected, query, 12)(lieu) }
        }
    }
}

@Composable
private fun PlaceRow(nom: String, categorie: String?, modifier: Modifier) {
    Row(
        modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // A 10 dp circle in the category colour; the category line below it is shown only when
        // categorie is non-null.
        Box(Modifier.size(10.dp).background(CategoryColorMapper.colorFor(categorie), CircleShape))
        Column {
            Text(nom, color = AppColors.palette.texte, fontWeight = FontWeight.Medium)
            categorie?.let { Text(it, color = AppColors.palette.texteSecondaire) }
        }
    }
}

/** The places of the map as a list (those loaded when it was opened). */
data class PoiListScreen(val pois: List<PointInteret>) : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // Back pops this screen off the current navigator.
        ScreenScaffold(title = "Lieux à proximité", onBack = { navigator.pop() }) { padding ->
            if (pois.isEmpty()) {
                EmptyState("Aucun lieu à proximité", Modifier.padding(padding))
            } else {
                LazyColumn(Modifier.padding(padding)) {
                    // Place ids serve as lazy list keys, so they must be distinct; LazyColumn
                    // rejects a repeated key.
                    items(pois, key = { it.id }) { poi -> PlaceRow(poi.nom, poi.categorie, Modifier) }
                }
            }
        }
    }
}

/** Light or dark map: a choice sets the style and closes the picker. */
@Composable
fun MapStylePicker(style: MutableState<MapStyle>, open: MutableState<Boolean>) {
    Row(
        Modifier.background(AppColors.palette.surface, AppShapes.medium).padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // There are exactly two choices; the one equal to the current style gets the accent
        // background and text colour.
        listOf(MapStyle.LIGHT to "Clair", MapStyle.DARK to "Sombre").forEach { (choice, label) ->
            val chosen = style.value == choice
            // A tap sets the style and closes the picker, even when that style is already active.
            Text(
                label,
                color = if (chosen) AppColors.palette.onAccent else AppColors.palette.texte,
                modifier = Modifier
                    .background(if (chosen) AppColors.palette.accent else Color.Transparent, AppShapes.medium)
                    .clickable { style.value = choice; open.value = false }
                    .padding(horizontal = 14.dp, vertical = 8.dp),
            )
        }
    }
}
