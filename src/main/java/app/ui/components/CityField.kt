/*
 * Provides two kinds of field under the CityField name: a read-only picker that opens a dropdown
 * of choices, and a search text field. Each picker overload, and the object's static member,
 * adapts its parameters to one private picker, filling in a null modifier or label. The search
 * overload wraps InputField with a search IME action and optional initial focus.
 */
package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.ImeAction
import app.theme.AppShapes

/** Choix d'une valeur dans une liste (ville, catégorie…) : champ en lecture seule qui ouvre un menu. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ChoixDansListe(items: List<String>, selected: String?, onSelected: (String) -> Unit, modifier: Modifier?, label: String? = null) {
    // The menu's open state is remembered per call site, so each picker opens and closes on its
    // own and starts closed.
    var ouvert by remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(expanded = ouvert, onExpandedChange = { ouvert = it }, modifier = modifier ?: Modifier) {
        // The field is read-only with a no-op onValueChange, so its text only changes through
        // selected; its menuAnchor makes a tap on it toggle the menu.
        OutlinedTextField(
            value = selected.orEmpty(),
            onValueChange = {},
            readOnly = true,
            label = label?.let { { Text(it) } },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = ouvert) },
            shape = AppShapes.medium,
            modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable).fillMaxWidth(),
        )
        ExposedDropdownMenu(expanded = ouvert, onDismissRequest = { ouvert = false }) {
            // Picking an item closes the menu before reporting the item.
            items.forEach { item ->
                DropdownMenuItem(text = { Text(item) }, onClick = {
                    ouvert = false
                    onSelected(item)
                })
            }
        }
    }
}

@Composable
fun CityField(items: List<String>, selected: String?, onSelected: (String) -> Unit, modifier: Modifier?) =
    ChoixDansListe(items, selected, onSelected, modifier)

/**
 * The Iterable is copied into a list on each recomposition.
 */
@Composable
fun CityField(cities: Iterable<String>, selected: String?, onSelect: (String) -> Unit, modifier: Modifier?) =
    ChoixDansListe(cities.toList(), selected, onSelect, modifier)

@Composable
fun CityField(cities: List<String>, selectedCity: String?, onCitySelected: (String) -> Unit) =
    ChoixDansListe(cities, selectedCity, onCitySelected, null)

@Composable
fun CityField(values: List<String>, value: String?, onValueChange: (String) -> Unit, label: String?) =
    ChoixDansListe(values, value, onValueChange, null, label)

/** Champ de recherche : [onSearch] reçoit le texte à la validation du clavier ; [autoFocus] y place le curseur. */
@Composable
fun CityField(
    value: String,
    onValueChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    placeholder: String? = null,
    label: String? = null,
    autoFocus: Boolean = false,
) {
    val focus = remember { FocusRequester() }
    // onSearch gets the value passed to this composition, since the KeyboardActions is rebuilt
    // each time.
    InputField(
        value, onValueChange, Modifier.focusRequester(focus), label, placeholder, leadingIcon = null,
        keyboardActions = KeyboardActions(onSearch = { onSearch(value) }), imeAction = ImeAction.Search,
    )
    // The effect runs after this composition, once the requester is attached above, and is keyed
    // on Unit so it asks for focus only on first entry, not on each recomposition.
    if (autoFocus) LaunchedEffect(Unit) { focus.requestFocus() }
}

/** La liste de choix sous la forme qu'appelle le code Compose compilé (Java). */
object CityField {
    @Composable @JvmStatic
    fun cityList(items: List<String>, selected: String?, onSelected: (String) -> Unit, modifier: Modifier?) =
        ChoixDansListe(items, selected, onSelected, modifier)
}
