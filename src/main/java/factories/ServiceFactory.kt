package factories

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.n0_2
import com.brivaro.app.core.offline.EtatOperation
import com.brivaro.app.domain.telsatia.StatutTelsatia
import com.brivaro.app.domain.transport.StatutCourse
import com.brivaro.app.domain.transport.TypeVehicule
import com.brivaro.app.domain.wallet.MethodePaiement
import com.brivaro.app.domain.wallet.NiveauFidelite
import com.brivaro.app.domain.wallet.StatutTransaction
import com.brivaro.app.domain.wallet.TypeTransaction
import wc.B_2
import wc.h_2
import wc.u_2
import wc.w_2
import wc.z
import za.k
import za.l_2

/**
 * Fabriques sans argument ; [factoryKind] choisit la valeur produite.
 */
class ServiceFactory(private val factoryKind: Int) : () -> Any? {
    /**
     * Kinds 12–14 and 16 build a new value on every call. Two calls of kind 12 give two separate
     * states, and kind 16 gives the time of the call in milliseconds, not of construction.
     */
    override fun invoke(): Any? {
        return when (factoryKind) {
            0 -> StatutTelsatia.createSerializer()
            1 -> StatutCourse.createSerializer()
            2 -> TypeVehicule.createSerializer()
            3 -> B_2.b
            4 -> w_2.b
            5 -> u_2.b
            6 -> z.b
            7 -> h_2.b
            8 -> MethodePaiement.createSerializer()
            9 -> NiveauFidelite.createSerializer()
            10 -> StatutTransaction.createSerializer()
            11 -> TypeTransaction.createSerializer()
            12 -> mutableStateOf(false)
            13 -> mutableStateOf(false)
            14 -> n0_2(2)
            15 -> EtatOperation.createSerializer()
            16 -> System.currentTimeMillis()
            17 -> Unit
            18 -> l_2.a
            else -> {
                // Every kind outside 0–18, including negative values, ends here.
                k()
            }
        }
    }
}
