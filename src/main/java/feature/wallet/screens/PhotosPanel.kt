package feature.wallet.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.brivaro.app.domain.escrow.Litige

/**
 * The dispute page's body: the dispute, its evidence photos ([Litige.preuves]) with their deposit and
 * removal, the mediation's proposal once there is one (accepted or refused while under way), [sousCette] (the last action's outcome) and
 * "Signer et soumettre" while the dispute is open.
 */
@Composable
fun PhotosPanel(
    litige: Litige,
    sousCette: String?,
    onDeposer: () -> Unit,
    onSupprimer: () -> Unit,
    onSignerEtSoumettre: () -> Unit,
    modifier: Modifier = Modifier,
    onDecision: (Int) -> Unit = {},
    onMediation: (accepte: Boolean) -> Unit = {},
) {
    val couleurs = AppColors.get()
    Column(modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(litige.categorie, style = MaterialTheme.typography.titleMedium, color = couleurs.textPrimary)
        Text(litige.description, style = MaterialTheme.typography.bodyMedium, color = couleurs.textSecondary)
        Text("Statut : ${litige.statut} · ${litige.escrowAmount.toLong()} ${litige.escrowDevise}", color = couleurs.textSecondary)
        Text("Photos : ${litige.preuves.size}", style = MaterialTheme.typography.titleSmall, color = couleurs.textPrimary)
        litige.preuves.forEach { Text(it, style = MaterialTheme.typography.bodySmall, color = couleurs.textSecondary) }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = onDeposer) { Text("Déposer une photo") }
            OutlinedButton(onClick = onSupprimer, enabled = litige.preuves.isNotEmpty()) { Text("Supprimer") }
        }
        litige.mediationIaProposition?.let { Text("Proposition de médiation : $it", color = couleurs.textPrimary) }
        if (litige.statut == "mediation_ia") Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = { onMediation(true) }) { Text("Accepter la proposition") }
            OutlinedButton(onClick = { onMediation(false) }) { Text("Refuser la proposition") }
        }
        sousCette?.let { Text(it, color = couleurs.primary) }
        if (litige.statut == "ouvert") Button(onClick = onSignerEtSoumettre) { Text("Signer et soumettre") }
        // The parties' decisions (`LitigeActionLambda`'s kinds); the server refuses the one a party may not take.
        if (litige.statut in listOf("ouvert", "mediation_ia", "arbitrage")) {
            OutlinedButton(onClick = { onDecision(0) }) { Text("Rembourser l'acheteur") }
            OutlinedButton(onClick = { onDecision(1) }) { Text("Libérer le paiement au vendeur") }
            OutlinedButton(onClick = { onDecision(2) }) { Text("Annuler le litige") }
        }
        if (litige.statut == "resolu") OutlinedButton(onClick = { onDecision(3) }) { Text("Clôturer le litige") }
    }
}
