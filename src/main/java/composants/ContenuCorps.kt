package composants

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.brivaro.id.ActiviteSignature
import ecrans.SignatureChargee

/** The loaded envelope: its title and who sent it. */
@Composable
fun ContenuCorps(activite: ActiviteSignature) {
    val enveloppe = (activite.stateEtape.value as? SignatureChargee)?.enveloppe ?: return
    Text(enveloppe.optString("titre"))
    Text(enveloppe.optString("detail"))
}
