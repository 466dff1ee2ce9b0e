package com.brivaro.app.domain.wallet

/** Recipient of a transfer: a +224 phone number or a Brivaro address (MID). */
sealed class DestinataireVirement {
    abstract val adresse: String

    data class Telephone(val numero: String) : DestinataireVirement() {
        override val adresse: String get() = numero
    }

    data class Mid(val mid: String) : DestinataireVirement() {
        override val adresse: String get() = mid
    }

    /** A +224 number with 8 or 9 digits, or a MID of letters and digits. */
    fun formeValide(): Boolean = when (this) {
        is Telephone -> numero.matches(Regex("""^\+224[0-9]{8,9}$"""))
        is Mid -> mid.length >= 4 && mid.all { it.isLetterOrDigit() || it == '-' }
    }
}
