package app.feature.immobilier

/** The direct-debit mandate's new amount accepted after an amendment, signed with the secret typed. */
class TertiaryStringCoroutine(private val viewModel: BailViewModel, private val label: String, private val value: String) {
    suspend operator fun invoke(): Pair<Any?, Any?> {
        val result = viewModel.repository.accepterAvenant(
            bailId = label,
            signature = value,
        )
        // label is the lease, value the signature (the secret typed); the second element is a no-op.
        return Pair(result, { _: Any? -> })
    }
}
