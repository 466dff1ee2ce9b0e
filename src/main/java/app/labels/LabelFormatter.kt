package app.labels

/** Reads a code value as a label: « en_cours » → « En cours »; nothing gives "". */
object LabelFormatter {
    fun describe(value: String?): String =
        value.orEmpty().replace('_', ' ').trim().replaceFirstChar { it.uppercase() }
}
