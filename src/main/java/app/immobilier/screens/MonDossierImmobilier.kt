package app.immobilier.screens

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.ui.components.ClickableCard
import com.brivaro.app.data.immobilier.MonDossierImmobilier
import com.brivaro.app.domain.immobilier.STATUTS_DOSSIER
import com.brivaro.app.domain.immobilier.libelleImmo

/**
 * One of my files, as « Mes dossiers » lists it: the property, its status and step; a tap hands
 * its id to [onOpen], « Réactiver » runs [onReactivate].
 */
@Composable
fun monDossierImmobilier(dossier: MonDossierImmobilier, onOpen: (String) -> Unit, onReactivate: () -> Unit) =
    ClickableCard(onClick = { onOpen(dossier.id) }) {
        Text(dossier.bienTitre ?: dossier.reference ?: "Dossier")
        InfoRow("Statut", STATUTS_DOSSIER.libelleImmo(dossier.statut))
        dossier.etapeCourante?.let { InfoRow("Étape", it) }
        TextButton(onClick = onReactivate) { Text("Réactiver") }
    }
