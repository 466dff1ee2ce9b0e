package app.feature.immobilier

class SecondaryStringCoroutine(private val viewModel: BailViewModel, private val label: String, private val value: String) {
    suspend operator fun invoke(): Pair<Any?, Any?> {
        val result = viewModel.repository.revoquerMandat(
            mandatId = label,
            motif = value,
        )
        // label is sent as mandatId and value as motif; the second element is a no-op.
        return Pair(result, { _: Any? -> })
    }
}
