package app.mapping

import aide.screens.HintKind

/** A help tip's kind (`HintKind`, by name) as read aloud; an unknown name is read as it is. */
object AideTipKind {
    fun describe(kind: String?): String = when (kind?.let { k -> HintKind.entries.firstOrNull { it.name == k } }) {
        HintKind.INFO -> "Information"
        HintKind.ASTUCE -> "Astuce"
        HintKind.SUCCES -> "Succès"
        HintKind.AVERTISSEMENT -> "Avertissement"
        null -> kind.orEmpty()
    }
}
