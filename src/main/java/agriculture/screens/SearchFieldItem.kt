/*
 * Search box bound to the view model: each keystroke goes to saisirRecherche, and the catalogue
 * reloads only when the keyboard's search action fires.
 */
package agriculture.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import app.agriculture.MarcheAgricoleState
import app.agriculture.MarcheAgricoleViewModel
import app.agriculture.ProducerSection
import app.ui.components.FormTextField

@Composable
internal fun LazyItemScope.SearchFieldItem(
    viewModel: MarcheAgricoleViewModel,
    state: State<MarcheAgricoleState>,
) {
    // The field shows state.value.recherche, so typed text appears only once the view model writes
    // it back into the state; the label uses the inputs wording only while the INTRANTS tab is
    // selected.
    FormTextField(
        value = state.value.recherche,
        onValueChange = viewModel::saisirRecherche,
        label = if (state.value.onglet == ProducerSection.INTRANTS) {
            "Rechercher un intrant"
        } else {
            "Rechercher un produit"
        },
        leadingIcon = Icons.Filled.Search,
        trailingIcon = {
            IconButton(onClick = { viewModel.saisirRecherche("") }) {
                // The clear button empties the text through the same saisirRecherche path but does
                // not call chargerCatalogue.
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        },
        imeAction = ImeAction.Search,
        keyboardActions = KeyboardActions(onSearch = { viewModel.chargerCatalogue() }),
        modifier = Modifier.fillMaxWidth(),
    )
}
