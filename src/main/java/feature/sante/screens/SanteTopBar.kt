/*
 * The Santé top bar, whose action opens the consultations list, and the row that draws one
 * consultation. The row picks its actions from the raw status and type strings. Cancel appears for
 * "demandee" or "acceptee", joining for an accepted "video" consultation, and rating for any
 * status except "annulee". The stars and comment are remembered inside each row and go out only
 * when "Noter" is tapped.
 */
package feature.sante.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.ui.components.FormTextField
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

/** One consultation of my list, with its doctor; one still asked for or accepted can be cancelled, one not cancelled rated (1 to 5 stars and a word). */
@Composable
fun ConsultationItem(
    consultation: com.brivaro.app.data.repositories.ConsultationSante,
    onCancel: (com.brivaro.app.data.repositories.ConsultationSante) -> Unit,
    onShowVideo: (com.brivaro.app.data.repositories.ConsultationSante) -> Unit,
    navigator: Navigator?,
    onRate: (com.brivaro.app.data.repositories.ConsultationSante, Int, String) -> Unit = { _, _, _ -> },
) = Column {
    // The doctor line appears only when a doctor name is present.
    consultation.medecinNom?.let { Text("Dr $it", Modifier.padding(horizontal = 12.dp)) }
    ConsultationLigne(consultation)
    Row(Modifier.padding(horizontal = 12.dp)) {
        // The status is compared with exact lowercase strings, so any other spelling shows no
        // cancel button.
        if (consultation.statut in setOf("demandee", "acceptee")) TextButton(onClick = { onCancel(consultation) }) { Text("Annuler") }
        if (consultation.typeConsultation == "video" && consultation.statut == "acceptee") TextButton(onClick = { onShowVideo(consultation) }) { Text("Rejoindre") }
    }
    // Rating is offered for every status except "annulee", including consultations that are still
    // requested.
    if (consultation.statut != "annulee") {
        // The note starts at 0 and the comment starts empty, both kept per row.
        val note = remember { mutableIntStateOf(0) }
        val commentaire = remember { mutableStateOf("") }
        Row(Modifier.padding(horizontal = 12.dp)) {
            // Tapping star n sets the note to n and fills stars 1 to n, so a note of 3 shows
            // ★★★☆☆. The content description gives screen readers the count.
            for (n in 1..5) TextButton(onClick = { note.intValue = n }, Modifier.semantics { contentDescription = "$n étoile(s)" }) { Text(if (n <= note.intValue) "★" else "☆") }
        }
        FormTextField(commentaire.value, { commentaire.value = it }, Modifier.fillMaxWidth().padding(horizontal = 12.dp), label = "Votre avis")
        // If no star has been tapped, the note sent is 0. The default onRate does nothing.
        TextButton(onClick = { onRate(consultation, note.intValue, commentaire.value) }) { Text("Noter") }
    }
}
