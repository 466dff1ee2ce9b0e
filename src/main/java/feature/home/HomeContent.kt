/*
 * Lays out the home screen as a full-size LazyColumn padded by the caller's innerPadding. It adds
 * 24 dp of bottom content padding and no gap between entries. Its content is an InscriptionModel
 * built from all five constructor values.
 */
package feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator
import inscription.screens.InscriptionModel

class HomeContent(
    val items: Int,
    val selectedState: MutableState<Int>,
    val state: State<*>,
    val navigator: Navigator,
    val items2: List<*>
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        LazyColumn(
            modifier = Modifier.Companion
                .fillMaxSize()
                .padding(innerPadding),

            contentPadding = PaddingValues(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp),
            content = remember(state, navigator, items, selectedState, items2) {
                InscriptionModel(items, selectedState, state, navigator, items2)
            }
        )
    }
}
