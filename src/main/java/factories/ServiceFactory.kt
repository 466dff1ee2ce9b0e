package factories

import androidx.compose.runtime.mutableStateOf
import com.brivaro.app.core.offline.EtatOperation
import com.brivaro.app.domain.telsatia.StatutTelsatia
import com.brivaro.app.domain.transport.StatutCourse
import com.brivaro.app.domain.transport.TypeVehicule
import com.brivaro.app.domain.wallet.MethodePaiement
import com.brivaro.app.domain.wallet.NiveauFidelite
import com.brivaro.app.domain.wallet.StatutTransaction
import com.brivaro.app.domain.wallet.TypeTransaction

/**
 * Fabriques sans argument ; [factoryKind] choisit la valeur produite.
 */
class ServiceFactory(private val factoryKind: Int) : () -> Any? {
    /**
     * Kinds 12, 13 and 16 build a new value on every call. Two calls of kind 12 give two separate
     * states, and kind 16 gives the time of the call in milliseconds, not of construction.
     */
    override fun invoke(): Any? {
        return when (factoryKind) {
            0 -> StatutTelsatia.createSerializer()
            1 -> StatutCourse.createSerializer()
            2 -> TypeVehicule.createSerializer()
            8 -> MethodePaiement.createSerializer()
            9 -> NiveauFidelite.createSerializer()
            10 -> StatutTransaction.createSerializer()
            11 -> TypeTransaction.createSerializer()
            12 -> mutableStateOf(false)
            13 -> mutableStateOf(false)
            15 -> EtatOperation.createSerializer()
            16 -> System.currentTimeMillis()
            17 -> Unit
            else -> {
                // Every kind not listed, including negative values, ends here. Kind 18 and this
                // branch built Stripe internals that have no public call; no caller passes them.
                null
            }
        }
    }
}
