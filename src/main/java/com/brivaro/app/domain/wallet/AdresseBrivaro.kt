package com.brivaro.app.domain.wallet

/** A Guinean mobile number in international form: +224 and 8 or 9 digits. */
val NUMERO_GUINEEN = Regex("""^\+224[0-9]{8,9}$""")

/** A MID shown in groups of four characters, e.g. "MID4F2A9C1B" → "MID4 F2A9 C1B". */
fun formaterMidAffiche(mid: String): String = mid.chunked(4).joinToString(" ")

/** My Brivaro address (GET /identite/mid): the MID others send to, and the form shown and shared. */
@kotlinx.serialization.Serializable
data class AdresseBrivaro(val mid: String, val affichage: String)

/** A MID as typed (any case, grouped with spaces, e.g. "mid4 f2a9 c1b") in its plain form "MID4F2A9C1B". */
fun normaliserMidSaisi(saisie: String): String = saisie.filter { it.isLetterOrDigit() || it == '-' }.uppercase()
