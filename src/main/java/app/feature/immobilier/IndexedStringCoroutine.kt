package app.feature.immobilier

class IndexedStringCoroutine(
    private val viewModel: BailViewModel,
    private val label: String,
    private val value: String,
    private val number: Int?,
) {
    /**
     * label becomes mandatId, value the date and number the optional deviceId; the second pair
     * element is a no-op.
     */
    suspend operator fun invoke(): Pair<Any?, Any?> {
        val result = viewModel.repository.signerMandat(
            mandatId = label,
            date = value,
            deviceId = number,
        )
        return Pair(result, { _: Any? -> })
    }
}
