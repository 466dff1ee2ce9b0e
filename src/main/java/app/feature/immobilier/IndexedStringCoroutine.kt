package app.feature.immobilier

class IndexedStringCoroutine(
    private val viewModel: BailViewModel,
    private val label: String,
    private val value: String,
    private val number: Int?,
) {
    /**
     * label is the lease, value the signature (the secret typed) and number the optional debit day; the second pair
     * element is a no-op.
     */
    suspend operator fun invoke(): Pair<Any?, Any?> {
        val result = viewModel.repository.signerMandat(
            bailId = label,
            signature = value,
            jour = number,
        )
        return Pair(result, { _: Any? -> })
    }
}
