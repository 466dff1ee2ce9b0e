package composants

import aide.screens.ComposeLambda
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.screens.SignatureState
import com.brivaro.id.ActiviteSignature
import ecrans.SignatureChargee

/** The loaded envelope: who sent it, then its title with « Signer » and « Refuser » (glue `ComposeLambda` 11). */
@Composable
fun ContenuCorps(activite: ActiviteSignature) {
    val enveloppe = (activite.stateEtape.value as? SignatureChargee)?.enveloppe ?: return
    Text(enveloppe.optString("detail"))
    ComposeLambda(activite, 11).invoke(SignatureState(enveloppe.optString("titre")), currentComposer, 0)
}
