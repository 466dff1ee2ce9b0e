package app.mapping

import app.network.ApiResult
import app.result.errorMessage

/** A price with its currency, as the immobilier cards write it. */
fun formatPrix(montant: Long, devise: String): String = MoneyFormatter.formaterMontant(montant, devise)

/** The message of a refused call, as the immobilier screens show it. */
fun ApiResult<*>.errorText(): String = errorMessage ?: "Une erreur est survenue."
