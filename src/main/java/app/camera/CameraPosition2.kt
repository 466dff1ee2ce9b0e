/*
 * Builds one Compose row or button for each kind of SOS list entry from its data and a callback.
 * Only the alert-type button reaches the SosService itself: it launches declencherAlerte in its
 * screenModelScope with the type and three nulls, and it stays disabled while the given state
 * equals SosSignalerState.Submitting. Alert labels come from typesAlerteSos, matched on the type
 * string.
 */
package app.camera

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.presentation.SosService
import app.presentation.SosSignalerState
import app.theme.AppColors
import cafe.adriel.voyager.core.model.screenModelScope
import com.brivaro.app.data.repositories.AlerteUrgence
import com.brivaro.app.data.repositories.ContactUrgence
import com.brivaro.app.data.repositories.UtilisateurBloque
import evralin.sos.TypeAlerteSos
import evralin.sos.typesAlerteSos
import kotlinx.coroutines.launch

/** The rows of the SOS lists (`evralin.sos.SosListBuilder`, `SosListItemContent`). */
object CameraPosition2 {
    /** The kinds of alert the grid offers. */
    val placeholderItems: List<TypeAlerteSos> get() = typesAlerteSos

    /** A kind of alert: raises it, unless an alert is being sent. */
    @Composable
    fun alertTypeItem(type: TypeAlerteSos, viewModel: SosService, state: State<*>) = Button(
        onClick = { viewModel.screenModelScope.launch { viewModel.declencherAlerte(type.type, null, null, null) } },
        enabled = state.value != SosSignalerState.Submitting,
        modifier = Modifier.padding(4.dp).fillMaxWidth(),
    ) {
        // There is no content description because the label beside the icon names the button.
        Icon(type.icon, null)
        Text(type.label, Modifier.padding(start = 8.dp))
    }

    /** One of my alerts, its status and the contacts told; an active one can be called off. */
    @Composable
    fun alertItem(urgence: AlerteUrgence, onAction: () -> Unit) = Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Column {
            // A type missing from typesAlerteSos shows its raw type string instead of a label.
            Text(typesAlerteSos.find { it.type == urgence.type }?.label ?: urgence.type, fontWeight = FontWeight.SemiBold, color = AppColors.current.textPrimary)
            // With three notified contacts, this reads the status followed by · 3 contact(s)
            // prévenu(s).
            Text("${urgence.statut} · ${urgence.contactsNotifies.size} contact(s) prévenu(s)", color = AppColors.current.textSecondary)
        }
        // Only a status exactly equal to "active" offers cancelling; any other status shows no
        // button.
        if (urgence.statut == "active") TextButton(onClick = onAction) { Text("Annuler") }
    }

    /** One of my emergency contacts, which can be removed. */
    @Composable
    fun contactItem(contact: ContactUrgence, onAction: () -> Unit) = Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text("${contact.nom} · ${contact.telephone}", color = AppColors.current.textPrimary)
        // Removal is left to onAction; the row itself changes nothing.
        TextButton(onClick = onAction) { Text("Retirer") }
    }

    /** A user I blocked, which can be unblocked. */
    @Composable
    fun blockedUserItem(bloque: UtilisateurBloque, onDebloquer: () -> Unit) = Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        // The first non-null of name, phone and blocked id leads, and the reason follows after a
        // middle dot only when set; with only a phone and a reason, that gives phone · reason.
        Text(listOfNotNull(bloque.nom ?: bloque.telephone ?: bloque.bloqueId, bloque.raison).joinToString(" · "), color = AppColors.current.textPrimary)
        TextButton(onClick = onDebloquer) { Text("Débloquer") }
    }
}
