package app.math

import app.support.toInternationalPhone

/** Phone numbers as typed. */
object PhoneFormatter {
    /** The number typed in its international form (+224…), or null when it isn't a Guinean number. */
    @JvmStatic
    fun parsePhone(phone: String): String? = toInternationalPhone(phone)
}
