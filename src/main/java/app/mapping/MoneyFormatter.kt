package app.mapping

import app.coroutines.errorMessageOf
import app.network.ApiResult
import app.ui.components.CurrencyFormatter
import kotlin.math.roundToLong

/** Montants affichés avec le code de leur devise (« 12 500 GNF »), arrondis à l'unité. */
object MoneyFormatter {
    fun format(montant: Number, devise: String = "GNF"): String =
        "${CurrencyFormatter.grouper(montant.toDouble().roundToLong())} $devise"

    fun formatMontant(montant: Number, devise: String = "GNF"): String = format(montant, devise)

    fun formaterMontant(montant: Number, devise: String): String = format(montant, devise)

    /** The message a result shows (`errorMessageOf`): null on success. */
    fun toNotificationMessage(result: ApiResult<*>): String? = result.errorMessageOf()

    /** Montant en francs guinéens. */
    fun label(montant: Number): String = format(montant)
}

/** Le montant formaté dans la devise [devise]. */
fun formatMontant(montant: Number, devise: String): String = MoneyFormatter.format(montant, devise)

/** Le montant formaté dans la devise [devise] (la forme des écrans de simulation). */
fun formatAmount(montant: Number, devise: String): String = MoneyFormatter.format(montant, devise)

/** Le montant formaté dans la devise [devise] (la forme des cartes du séjour). */
fun formaterMontant(montant: Number, devise: String): String = MoneyFormatter.format(montant, devise)
