package app.support

/** A Guinean number in its international form: nine digits get +224, a number with 224 before them keeps it; else null. */
fun toInternationalPhone(phone: String): String? {
    val chiffres = phone.filter(Char::isDigit)
    return when {
        chiffres.length == 9 -> "+224$chiffres"
        chiffres.length == 12 && chiffres.startsWith("224") -> "+$chiffres"
        else -> null
    }
}
