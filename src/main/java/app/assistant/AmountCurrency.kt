package app.assistant

/**
 * Montant lu dans l'énoncé, avec sa devise.
 *
 * @property amount Montant.
 * @property currency Currency.
 */
data class AmountCurrency(val amount: Long?, val currency: Currency2?) {
    /**
     * Either field may be null when the utterance gives no amount or currency.
     */
    override fun toString() = "MontantLu(montant=$amount, devise=$currency)"
}
