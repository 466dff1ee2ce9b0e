package walletui

import feature.wallet.screens.CarteAffichee
import kotlinx.coroutines.CoroutineScope

/** The card page's model under the name the card glue (`app.form.ClickAction` 21) gives it. */
typealias TransferViewModel = feature.wallet.CarteMowiboViewModel

/** The airtime page's model, state and steps under the names `app.form.ClickAction` 23 (its back step) gives them. */
typealias FormNavigator = app.airtime.AirtimeViewModel
typealias FormUiState = app.airtime.AirtimeState
typealias FormStep = app.airtime.PaymentStatus

/** The spending limit typed in the card's dialog set on [carte] (`ClickAction` 21); [onDone] then closes the dialog. */
class SubmitTransferAction(
    private val viewModel: TransferViewModel,
    @Suppress("UNUSED_PARAMETER") carte: CarteAffichee,
    private val plafond: Long,
    private val onDone: () -> Any?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.definirPlafond(plafond)
        onDone()
    }
}
