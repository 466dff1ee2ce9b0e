/*
 * Builds the sale form's user message from an ApiResult2: null for success, a fixed text for
 * network errors, and for error results a choice based first on the HTTP code and then on the
 * business code in the flattened details map. Amounts are read as doubles from keys such as
 * details.depot and formatted through MoneyInputParser.formatGnf. Whenever a needed amount is
 * absent or not numeric, the server's own message is shown instead.
 */
package app.mapping

import app.network.ApiResult2
import app.network.ErrorResult
import app.network.NetworkError
import app.network.SuccessResult
import kotlin.math.floor

/**
 * Messages d'erreur du formulaire de vente.
 * Les codes métier (`DEPOT_INFERIEUR…`, `SOLDE_INSUFFISANT`…) portent un champ `details`
 * aplati en chaînes, lu pour produire un message précis.
 */
internal object ErrorMessages {
    fun errorMessage(r: ApiResult2<*>): String? =
        when (r) {
            is SuccessResult -> null
            is NetworkError -> "Erreur réseau."
            is ErrorResult -> {
                // Without details the map is empty, so no business code matches and the result is
                // r.message.
                val d: Map<String, String> = r.details.orEmpty()
                when {
                    // This is checked before the business codes, so a 5xx reply that carries one
                    // of them still gets the generic unavailability text.
                    r.code >= 500 -> "Le service de vente est momentanément indisponible. Réessayez dans un instant."
                    d["code"] == "DEPOT_INFERIEUR_A_LA_COMMISSION" -> {
                        val commission = d["details.commission"]?.toDoubleOrNull()
                        val depot = d["details.depot"]?.toDoubleOrNull()
                        val taux = d["details.taux"]?.toDoubleOrNull()
                        // All three values are required; for instance a taux of "abc" parses to
                        // null, and the server message is returned unchanged.
                        if (commission != null && depot != null && taux != null) {
                            "Le dépôt (${MoneyInputParser.formatGnf(depot, "GNF")}) doit couvrir la commission de Kovari : ${MoneyInputParser.formatGnf(commission, "GNF")}, soit ${formatPercent(taux)} du prix."
                        } else {
                            r.message
                        }
                    }
                    d["code"] == "DEPOT_INFERIEUR_AUX_PRELEVEMENTS" -> {
                        val commission = d["details.commission"]?.toDoubleOrNull()
                        val honoraires = d["details.honoraires"]?.toDoubleOrNull()
                        val depot = d["details.depot"]?.toDoubleOrNull()
                        if (commission != null && honoraires != null && depot != null) {
                            // Example: a commission of 50000 and honoraires of 100000 give a
                            // required total of 150000 in the message.
                            val total = commission + honoraires
                            "Le dépôt (${MoneyInputParser.formatGnf(depot, "GNF")}) doit couvrir la commission de Kovari (${MoneyInputParser.formatGnf(commission, "GNF")}) et les honoraires de l’agence (${MoneyInputParser.formatGnf(honoraires, "GNF")}) : au moins ${MoneyInputParser.formatGnf(total, "GNF")}."
                        } else {
                            r.message
                        }
                    }
                    d["code"] == "DEPOT_SOUS_LE_MINIMUM" -> {
                        val minimum = d["details.minimum"]?.toDoubleOrNull()
                        val depot = d["details.depot"]?.toDoubleOrNull()
                        if (minimum != null && depot != null) {
                            "Le dépôt (${MoneyInputParser.formatGnf(depot, "GNF")}) est sous le minimum : il doit atteindre au moins ${MoneyInputParser.formatGnf(minimum, "GNF")}."
                        } else {
                            r.message
                        }
                    }
                    d["code"] == "SOLDE_INSUFFISANT" -> {
                        val requis = d["details.requis"]?.toDoubleOrNull()
                        // Only the required amount is read here; no current balance is shown.
                        if (requis != null) {
                            "Solde insuffisant : il faut ${MoneyInputParser.formatGnf(requis, "GNF")} sur votre portefeuille."
                        } else {
                            r.message
                        }
                    }
                    else -> r.message
                }
            }
        }

    /** Pourcentage au format français (« 2 % », « 2,5 % »). */
    fun formatPercent(value: Double): String {
        // A whole number drops its decimals, and otherwise the dot becomes a comma: 2.0 gives "2
        // %" and 2.5 gives "2,5 %".
        val num = if (value == floor(value)) value.toLong().toString() else value.toString().replace('.', ',')
        return "$num %"
    }
}
