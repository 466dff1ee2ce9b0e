package paymentmethods

import app.transport.interurbain.PaymentMethod

/** The payment method chosen for a booking ([choisi], the wallet or cash to the driver). */
class PaymentMethodSelection(val choisi: PaymentMethod)
