package util

/** The savings detail's amount check (`EpargneDetailItem`'s confirm button): the typed text as a whole number, else null. */
object UrlTemplates {
    fun parseOrNull(text: String): Long? = text.trim().toLongOrNull()
}
