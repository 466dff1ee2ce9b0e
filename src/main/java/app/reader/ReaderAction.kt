package app.reader

/** What the reader reports to the handler it was given (a page turned, the reading progress…). */
interface ReaderAction

/** The page's chapters and the page shown. */
data class ReaderPagesAction(val chapitres: List<String>, val page: Int) : ReaderAction

/** How far the reading has gone: the pages shown, their count and the progression (percent). */
data class ReaderProgressAction(val page: Int, val pageFin: Int, val totalPages: Int, val progression: Int) : ReaderAction

/** Continuous scrolling switched on or off. */
object ReaderToggleAction : ReaderAction

/** Text selected on the page, or not. */
data class ReaderFlagAction(val valeur: Boolean) : ReaderAction

/** A link of the page tapped: its key, and the book it names (its slug). */
data class ReaderLinkAction(val cle: String, val cible: String) : ReaderAction
