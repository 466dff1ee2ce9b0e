/*
 * Builds one plain-text summary of a property file and, when the button is pressed, hands it to
 * the system's share sheet through a send intent.
 */
package app.immobilier.components

import android.content.Intent
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/** Shares a file's links, contact and counts in one text, by the system's share sheet. */
@Composable
fun ShareRow(
    bienId: String?,
    lienNews: String?,
    refAnnonce: String?,
    lienExterne: String?,
    originelUrl: String?,
    nomContact: String?,
    commentaires: List<String>?,
    historique: List<String>,
) {
    val context = LocalContext.current
    // Null values drop out, but the counts line always stays. Example: bienId "B1", no comments,
    // two relances and all else null give "Bien : B1" then "Notes : 0 · Relances : 2".
    val texte = listOfNotNull(
        bienId?.let { "Bien : $it" },
        refAnnonce?.let { "Réf. : $it" },
        lienNews, lienExterne, originelUrl,
        nomContact?.let { "Contact : $it" },
        "Notes : ${commentaires?.size ?: 0} · Relances : ${historique.size}",
    ).joinToString("\n")
    Row {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run even when the composition's context is not
        // an Activity.
        TextButton(onClick = {
            val envoi = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, texte)
            context.startActivity(Intent.createChooser(envoi, "Partager le dossier").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }) { Text("Partager") }
    }
}
