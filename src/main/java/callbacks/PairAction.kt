package callbacks

import app.feature.immobilier.CandidaturesRecuesViewModel
import app.feature.immobilier.EtatsDesLieuxViewModel
import app.immobilier.screens.CandidaturesRecuesScreen
import app.immobilier.screens.EtatsDesLieuxScreen
import app.immobilier.screens.SejourReservationScreen
import com.brivaro.app.feature.immobilier.SejoursViewModel

/**
 * A screen's top-bar refresh, with its model ([first]) and the screen ([second]) that names what to
 * reload; [kind] names the screen: 7 the applications received, 16 the inventories, 27 a stay.
 */
class PairAction(val kind: Int, private val first: Any, private val second: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            7 -> (first as CandidaturesRecuesViewModel).load((second as CandidaturesRecuesScreen).bienId)
            16 -> (first as EtatsDesLieuxViewModel).charger((second as EtatsDesLieuxScreen).bailId)
            else -> (first as SejoursViewModel).load((second as SejourReservationScreen).reservationId)
        }
    }
}
