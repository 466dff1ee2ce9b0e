package app.evenements.creer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Forwards the item scope and the shared states to TicketForm. TicketForm edits the same billets
 * list that the publish button sends.
 */
class TicketFormItem(
    val titre: MutableState<String>,
    val prix: MutableState<String>,
    val quantite: MutableState<String>,
    val erreur: MutableState<String>,
    val billets: SnapshotStateList<Map<String, Any?>>
) {
    @Composable
    fun LazyItemScope.Item() {
        TicketForm(this, titre, prix, quantite, erreur, billets)
    }
}
