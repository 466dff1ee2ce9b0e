package app.feature.immobilier

class SecondaryStringCoroutine(private val viewModel: BailViewModel, private val label: String, private val value: String) {
    suspend operator fun invoke(): Pair<Any?, Any?> {
        val result = viewModel.repository.revoquerMandat(
            bailId = label,
            signature = value,
        )
        // label is the lease, value the signature (the secret typed); the second element is a no-op.
        return Pair(result, { _: Any? -> })
    }
}
