/*
 * Draws the activity's stateSection inside the app's themed surface as a scrolling column. A
 * loaded section shows its title and one entry per element, a failure shows its message with a
 * retry, and any other state shows a progress indicator. Entries of the "aSigner" section become
 * buttons that open ActiviteSignature for that envelope. Retrying goes back through the activity's
 * loadSection.
 */
package noyau

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.composables.ThemedSurface
import android.content.Intent
import com.brivaro.id.ActiviteSection
import com.brivaro.id.ActiviteSignature
import com.brivaro.id.R
import ecrans.SectionChargee
import ecrans.SectionEnEchec

/** The section's screen: a wait, its entries (title and detail), or its failure with a retry. */
@Composable
fun ContenuSection(activite: ActiviteSection) {
    ThemedSurface {
        Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Any state other than the two handled, such as the one before the first load ends,
            // falls to the progress indicator.
            when (val etat = activite.stateSection.value) {
                is SectionChargee -> {
                    Text(etat.titre)
                    // An empty section still shows its title above the empty-section text.
                    if (etat.elements.isEmpty()) Text(stringResource(R.string.section_vide))
                    etat.elements.forEach { e ->
                        // An envelope to sign opens its signing screen.
                        if (activite.section == "aSigner") {
                            // The element's "id" is passed as the "enveloppe" extra, read with
                            // optString.
                            OutlinedButton(onClick = { activite.startActivity(Intent(activite, ActiviteSignature::class.java).putExtra("enveloppe", e.optString("id"))) }) {
                                Text(e.optString("titre"))
                            }
                        } else Text(e.optString("titre"))
                        // The detail line is left out when the element has no detail or an empty
                        // one.
                        e.optString("detail").takeIf { it.isNotEmpty() }?.let { Text(it) }
                    }
                }
                is SectionEnEchec -> {
                    Text(etat.message)
                    // The retry hands back to the activity's loadSection rather than reloading
                    // from here.
                    Button(onClick = { activite.loadSection() }) { Text(stringResource(R.string.section_reessayer)) }
                }
                else -> CircularProgressIndicator()
            }
        }
    }
}
