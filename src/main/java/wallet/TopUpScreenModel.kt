package wallet

import cafe.adriel.voyager.core.model.ScreenModel
import com.brivaro.app.domain.wallet.RechargeInitiee
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The wallet top-up page's model (glue `app.agence.screens.ScreenLambda` 16): the operator's request under
 * way, whose instructions the page shows until it goes back to the form.
 */
class TopUpScreenModel : ScreenModel {
    val state = MutableStateFlow<RechargeInitiee?>(null)

    /** Back from the instructions to the form; the request left to expire. */
    fun retourFormulaire() {
        state.value = null
    }
}
