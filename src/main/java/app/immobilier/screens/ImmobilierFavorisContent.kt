/*
 * BienListItem is the flat row model of the viewer's properties; its English getters read the same
 * fields. ImmobilierFavorisContent draws those rows in a LazyColumn. It checks each row's id
 * against biensHorsFil, a map from id to reason, and only a row found there shows the reason and a
 * « Republier » button that calls vm.republier. Tapping a card pushes BienDetailScreen for its id,
 * and WalletTopBarScreen is a plain bar whose back pops the navigator.
 */
package app.immobilier.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.feature.immobilier.ImmobilierUiState
import app.feature.immobilier.ImmobilierViewModel
import app.ui.components.AppTopBar
import cafe.adriel.voyager.navigator.Navigator

/** A property of mine as the offline-listings screen lists it. */
data class BienListItem(
    val id: String,
    val typeLabel: String,
    val titre: String,
    val prix: Long,
    val surfaceM2: Int,
    val chambres: Int,
    val sdb: Int,
    val localite: String,
) {
    // The same values under the names other lists read them by.
    val price: Long get() = prix
    val surface: Int get() = surfaceM2
    val rooms: Int get() = chambres
    val bathrooms: Int get() = sdb
}

/**
 * The title comes from the caller; back pops one screen.
 */
@Composable
fun WalletTopBarScreen(navigator: Navigator, title: String) = AppTopBar(title = title, onBack = { navigator.pop() })

/** My properties; an offline one shows why, and can be put back online. */
@Composable
fun ImmobilierFavorisContent(
    biens: List<BienListItem>, amber: Color, deepBlue: Color, navigator: Navigator, textPrimary: Color, textSec: Color,
    surfaceColor: Color, biensHorsFil: Map<String, String>, vm: ImmobilierViewModel, state: ImmobilierUiState, modifier: Modifier,
) {
    // The list has a 16dp padding around its content.
    LazyColumn(modifier, contentPadding = PaddingValues(16.dp)) {
        // The error line is an item of its own above the rows, so it shows alongside any
        // properties already loaded.
        state.erreur?.let { item { Text(it, color = amber) } }
        // The empty notice is suppressed while loading, so an empty list does not claim "Aucun
        // bien publié." before the data arrives.
        if (biens.isEmpty() && !state.chargement) item { MutedText("Aucun bien publié.") }
        // Rows are keyed by id, so ids must be unique in biens.
        items(biens, key = { it.id }) { bien ->
            Card(
                colors = CardDefaults.cardColors(containerColor = surfaceColor),
                border = BorderStroke(1.dp, deepBlue.copy(alpha = 0.2f)),
                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable { navigator.push(BienDetailScreen(bien.id)) },
            ) {
                Column(Modifier.padding(12.dp)) {
                    Text(bien.titre, fontWeight = FontWeight.SemiBold, color = textPrimary)
                    // The price is printed raw; for example, 1500000 gives "1500000 GNF".
                    Text("${bien.typeLabel} · ${bien.localite} · ${bien.prix} GNF", color = textSec)
                    // Offline status comes only from the map: a missing id means online and no
                    // button. The map's value is the text shown as the reason.
                    biensHorsFil[bien.id]?.let { raison ->
                        Text(raison, color = amber)
                        // Republishing goes through the view model; this list changes only when
                        // the caller passes new biens or a new map.
                        TextButton(onClick = { vm.republier(bien.id) }) { Text("Republier") }
                    }
                }
            }
        }
    }
}
