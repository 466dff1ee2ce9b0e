/*
 * Builds the events list screen: a floating button that pushes the creation screen, and a lazy
 * column whose first row holds category filter chips, followed by any error text and the items
 * IndexedItem adds. The chosen category lives in remembered state, and each change re-runs
 * loadEvenements on the view model, whose results come back through the uiState read here.
 */
package app.evenements.creer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.airtime.IndexedItem
import app.presentation.EvenementCreerState
import app.presentation.EvenementViewModel
import app.theme.AppColors
import app.ui.components.ClickableCard
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.evenement.CategorieEvenement

/** The events list's button that opens the creation form. */
@Composable
fun EvenementsFab(navigator: Navigator) =
    FloatingActionButton(onClick = { navigator.push(EvenementCreerScreen) }) { Icon(Icons.Filled.Add, "Créer un événement") }

/** The events list, below the bar ([padding]): the categories, the search, the events of the one chosen (an event opens its page), my passes. */
@Composable
fun Effect(viewModel: EvenementViewModel, uiState: State<EvenementCreerState>, navigator: Navigator, padding: PaddingValues) {
    // Null means no filter, the « Tous » chip. Otherwise it holds the lowercased enum name, so a
    // constant NAME is stored as "name". It is kept with remember, not rememberSaveable, so the
    // choice is lost when the screen leaves composition.
    val categorie = remember { mutableStateOf<String?>(null) }
    // Keyed on the category, so the load runs on first composition and again after each change. A
    // new value cancels the previous effect's coroutine before starting the next one.
    LaunchedEffect(categorie.value) { viewModel.loadEvenements(categorie = categorie.value) }
    val state = uiState.value
    LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                item { FilterChip(selected = categorie.value == null, onClick = { categorie.value = null }, label = { Text("Tous") }) }
                // Chips are built by index over the enum's entries. The label capitalises only the
                // first letter, so "name" is shown as "Name".
                items(CategorieEvenement.entries.size) { i ->
                    val c = CategorieEvenement.entries[i].name.lowercase()
                    FilterChip(selected = categorie.value == c, onClick = { categorie.value = c }, label = { Text(c.replaceFirstChar { it.uppercase() }) })
                }
            }
        }
        // The error row appears only while state.error is non-null, between the chips and the
        // search.
        state.error?.let { item { Text(it, color = AppColors.current.error) } }
        // The search, the events (an event opens its page) and « Mes passes » (glue IndexedItem 24).
        IndexedItem(viewModel, uiState, navigator, 24)(this)
    }
}
