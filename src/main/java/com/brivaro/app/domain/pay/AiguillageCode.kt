package com.brivaro.app.domain.pay

import java.net.URI

/** Where a payment code typed by the user leads (the « Payer un code » entry). */
sealed class AiguillageCode {
    /** A sale's code: paid on its page. */
    data class Vente(val code: String) : AiguillageCode()
    /** A counter's number: the payer types the amount the merchant announces. */
    data class Comptoir(val code: String) : AiguillageCode()
    /** A payment link (a web address ending in the code); [facture] when it pays an invoice. */
    data class Lien(val code: String, val facture: Boolean) : AiguillageCode()
    /** Nothing to open: [message] says why. */
    data class Refus(val message: String) : AiguillageCode()
}

/**
 * Routes the text typed: a web address is a payment link (its last path segment is the code, an
 * invoice when its path names « facture »); a number alone is a counter; any other code of
 * letters, digits and dashes is a sale. The server reads the code itself on the page opened.
 */
fun aiguillerCodeSaisi(saisie: String): AiguillageCode {
    val texte = saisie.trim()
    if (texte.isEmpty()) return AiguillageCode.Refus("Saisissez un code.")
    if (texte.contains("://")) {
        val segments = runCatching { URI(texte).path.orEmpty() }.getOrDefault("").split('/').filter { it.isNotEmpty() }
        val code = segments.lastOrNull() ?: return AiguillageCode.Refus("Ce lien ne contient aucun code de paiement.")
        return AiguillageCode.Lien(code, segments.dropLast(1).any { it.equals("facture", ignoreCase = true) })
    }
    return when {
        texte.all { it.isDigit() } -> AiguillageCode.Comptoir(texte)
        texte.all { it.isLetterOrDigit() || it == '-' } -> AiguillageCode.Vente(texte)
        else -> AiguillageCode.Refus("Code invalide : lettres, chiffres et tirets seulement.")
    }
}
