package alerte

import androidx.compose.runtime.Composable
import app.camera.CameraPosition2
import com.brivaro.app.data.repositories.AlerteUrgence
import com.brivaro.app.data.repositories.ContactUrgence
import com.brivaro.app.data.repositories.UtilisateurBloque

/** The SOS page's three rows (`evralin.sos.SosListItemContent` draws them from `CameraPosition2`), under the names the glue gives them. */
object AlerteScreen {
    @Composable @JvmStatic
    fun ContactCard(contact: ContactUrgence, onAction: () -> Unit) = CameraPosition2.contactItem(contact, onAction)

    @Composable @JvmStatic
    fun AlertCard(urgence: AlerteUrgence, onAction: () -> Unit) = CameraPosition2.alertItem(urgence, onAction)

    @Composable @JvmStatic
    fun BlockedUserCard(bloque: UtilisateurBloque, onDebloquer: () -> Unit) = CameraPosition2.blockedUserItem(bloque, onDebloquer)
}
