package feature.sante.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.AppTopBar
import cafe.adriel.voyager.navigator.Navigator

/** The health screens' top bar: back, and the way to my consultations. */
@Composable
fun SanteTopBar(navigator: Navigator) = AppTopBar(
    title = "Santé",
    onBack = { navigator.pop() },
    actions = { TextButton(onClick = { navigator.push(SanteConsultationsScreenImpl) }) { Text("Mes consultations") } },
)

/** One consultation of my list; one still asked for or accepted can be cancelled. */
@Composable
fun ConsultationItem(
    consultation: com.brivaro.app.data.repositories.ConsultationSante,
    onCancel: (com.brivaro.app.data.repositories.ConsultationSante) -> Unit,
    onShowVideo: (com.brivaro.app.data.repositories.ConsultationSante) -> Unit,
    navigator: Navigator?,
) {
    ConsultationLigne(consultation)
    Row(Modifier.padding(horizontal = 12.dp)) {
        if (consultation.statut in setOf("demandee", "acceptee")) TextButton(onClick = { onCancel(consultation) }) { Text("Annuler") }
        if (consultation.typeConsultation == "video" && consultation.statut == "acceptee") TextButton(onClick = { onShowVideo(consultation) }) { Text("Rejoindre") }
    }
}
