package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.immobilier.VisiteRecue

/** The two visit lists: the visits I asked for, the requests received on my properties. */
enum class VisitesRoute(val titre: String) { MES_VISITES("Mes visites"), DEMANDES_RECUES("Demandes reçues") }

/** Tabs over the visit lists; the other list is the screen below this one. */
@Composable
fun VisitesTabRow(navigator: Navigator, currentRoute: VisitesRoute, modifier: Modifier = Modifier) {
    TabRow(selectedTabIndex = currentRoute.ordinal, modifier = modifier) {
        VisitesRoute.entries.forEach { route ->
            Tab(
                selected = route == currentRoute,
                onClick = { if (route != currentRoute && navigator.canPop) navigator.pop() },
                text = { Text(route.titre) },
            )
        }
    }
}

@Composable
fun ErrorView(message: String, onRetry: () -> Unit) = ErrorMessage(message, onRetry)

@Composable
fun DemandesRecuesEmpty() = EmptyState(title = "Aucune demande de visite", subtitle = "Les demandes de visite de vos biens s'affichent ici.")

private fun visiteur(v: VisiteRecue) = listOfNotNull(v.visiteurPrenom, v.visiteurNom).joinToString(" ").ifBlank { "Visiteur" }

/** A request: property, visitor, date, status; accept/refuse while it waits for a decision. */
@Composable
fun VisiteRecueCard(
    visite: VisiteRecue,
    onView: () -> Unit,
    onAccepter: () -> Unit,
    onRefuser: () -> Unit,
    onVerifierPaiement: (VisiteRecue) -> Unit,
) {
    Card(onClick = onView, modifier = Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(visite.bienTitre ?: "Bien", fontWeight = FontWeight.SemiBold, color = AppColors.TextPrimary)
            Text("${visiteur(visite)} · ${visite.dateVisite.orEmpty()}", color = AppColors.TextSecondary)
            Text("Statut : ${visite.statut}", color = AppColors.TextSecondary)
            if (visite.statut == "demandee") {
                Row {
                    TextButton(onClick = onAccepter) { Text("Accepter") }
                    TextButton(onClick = onRefuser) { Text("Refuser") }
                }
            }
        }
    }
}

/** Accept, or refuse with an optional reason. */
@Composable
fun VisiteActionDialog(onDismiss: () -> Unit, onConfirmer: (Boolean, String?) -> Unit) {
    var raison by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Demande de visite") },
        text = { OutlinedTextField(raison, { raison = it }, label = { Text("Motif du refus (facultatif)") }) },
        confirmButton = { TextButton(onClick = { onConfirmer(true, null) }) { Text("Confirmer l'acceptation") } },
        dismissButton = { TextButton(onClick = { onConfirmer(false, raison.trim().ifEmpty { null }) }) { Text("Confirmer le refus") } },
    )
}

/** The whole request: message, phone, date. */
@Composable
fun VisiteDetailDialog(visite: VisiteRecue, onDismiss: () -> Unit, onConfirmer: (Boolean, String?) -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(visite.bienTitre ?: "Demande de visite") },
        text = {
            Column {
                Text(visiteur(visite))
                visite.telephone?.let { Text(it) }
                visite.dateVisite?.let { Text(it) }
                visite.message?.let { Text(it) }
            }
        },
        confirmButton = { if (visite.statut == "demandee") TextButton(onClick = { onConfirmer(true, null) }) { Text("Accepter") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Fermer") } },
    )
}
