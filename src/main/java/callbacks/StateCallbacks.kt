package callbacks

import androidx.compose.runtime.MutableState
import com.brivaro.app.data.repositories.EnvoyerDiasporaDemande

/**
 * A screen's callback on its two states; [kind] names it. 5: a diaspora request went through, so
 * its form ([first], the pending request) closes and the success dialog ([second]) tells whom it went to.
 */
@Suppress("UNCHECKED_CAST")
class StateCallbacks(private val first: MutableState<*>, private val second: MutableState<*>, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5 -> {
                val demande = first.value as EnvoyerDiasporaDemande?
                (first as MutableState<Any?>).value = null
                (second as MutableState<Any?>).value =
                    "Demande envoyée à ${demande?.destinataireNom.orEmpty()}. Il vous contactera pour confirmer."
            }
        }
    }
}
