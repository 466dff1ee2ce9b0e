package app.transfer

/** A transfer order's form as typed; the IBAN keeps only its digits. */
data class TransferFormState(
    val recipient: String? = null,
    val holder: String? = null,
    val iban: String? = null,
    val reason: String? = null,
    val beneficiaryName: String? = null,
    val monthlyYear: String? = null,
    val castingMonth: String? = null,
    val grant: String? = null,
)
