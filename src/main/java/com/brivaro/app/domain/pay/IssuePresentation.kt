package com.brivaro.app.domain.pay

/** How the outcome of a code payment is shown. */
sealed interface IssuePresentation {
    /** The payment went through: [montant] in [devise] to [enseigne]. */
    data class Payee(val montant: Long, val devise: String, val enseigne: String? = null) : IssuePresentation
}
