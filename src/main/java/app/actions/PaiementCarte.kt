package app.actions

import android.content.Context
import com.stripe.android.paymentsheet.PaymentSheet

/**
 * The FENVANOR screen's card top-up: Stripe's payment sheet ([paymentSheet], whose result
 * `ScanResultHandler` hands to the screen) with the application [context], built by the screen as
 * presenter [kind] 0. Nothing presents it yet: the payment intent it would need comes from no call
 * in the sources (the FENVANOR recharge is by orange_money alone).
 */
class PaymentSheetPresenter(val kind: Int, val context: Context, val paymentSheet: PaymentSheet)

/** The card payment the FENVANOR form is handed, on its [presenter]. */
class PaiementCarte(val presenter: PaymentSheetPresenter)
