package interurbain

import app.transport.interurbain.InterurbainScreenModel
import app.transport.interurbain.PublierTrajetInterurbainScreenImpl
import cafe.adriel.voyager.navigator.Navigator

/** The inter-city booking under the glue's names: a payment option is chosen on it. */
typealias ReservationState = app.transport.interurbain.ReservationInProgress
typealias OptionReservation = app.transport.interurbain.PaymentMethod

/** A tap of the inter-city trips' page; 1, its « Publier un trajet » button, opens the publishing form. */
class InterurbainAction(val screenModel: InterurbainScreenModel, private val navigator: Navigator, val kind: Int) : () -> Unit {
    override fun invoke() {
        navigator.push(PublierTrajetInterurbainScreenImpl)
    }
}
