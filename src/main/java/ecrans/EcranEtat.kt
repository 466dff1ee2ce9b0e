/*
 * Lays out a screen from the signing state. The header always comes first. The sealed
 * EtatSignature then picks the body: a spinner while loading, the failure message with a retry
 * button that runs recharger, or the caller's content once the envelope is loaded.
 */
package ecrans

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brivaro.id.R

/** A screen under its [entete]: a wait, the failure with [recharger], or the loaded [contenu]. */
@Composable
fun EcranEtat(etat: EtatSignature, entete: @Composable () -> Unit, recharger: () -> Unit, contenu: @Composable () -> Unit) {
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        entete()
        // The when covers the three cases of the sealed interface, so any new EtatSignature state
        // must get its own branch here.
        when (etat) {
            is SignatureEnChargement -> CircularProgressIndicator()
            is SignatureEnEchec -> {
                Text(etat.message)
                Button(onClick = recharger) { Text(stringResource(R.string.section_reessayer)) }
            }
            is SignatureChargee -> contenu()
        }
    }
}
