/*
 * Draws one row of an SOS list. It casts the element at the index to the class its type code
 * selects and passes it to the matching CameraPosition2 row. Each row is wired to a service
 * action: 0 unblocks a user, 1 cancels an alert, and any other code deletes a contact.
 */
package evralin.sos

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.camera.CameraPosition2
import app.presentation.SosService
import com.brivaro.app.data.repositories.AlerteUrgence
import com.brivaro.app.data.repositories.ContactUrgence
import com.brivaro.app.data.repositories.UtilisateurBloque

class SosListItemContent(
    val items: List<Any>,
    val viewModel: SosService,
    val type: Int
) {

    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // Every element in items must be of the class for this type, or the cast throws; the
        // callbacks capture the element rather than the index, so a tap acts on that object.
        when (type) {
            0 -> {
                val bloque = items[index] as UtilisateurBloque
                CameraPosition2.blockedUserItem(
                    bloque = bloque,
                    onDebloquer = { viewModel.debloquerUtilisateur(bloque) }
                )
            }
            1 -> {
                val urgence = items[index] as AlerteUrgence
                CameraPosition2.alertItem(
                    urgence = urgence,
                    onAction = { viewModel.annulerAlerte(urgence) }
                )
            }
            else -> {
                val contact = items[index] as ContactUrgence
                CameraPosition2.contactItem(
                    contact = contact,
                    onAction = { viewModel.supprimerContact(contact) }
                )
            }
        }
    }
}
