package app.reader

import com.brivaro.app.feature.livres.CopieHorsLigne
import com.brivaro.app.feature.livres.ReglagesLecture
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.JsonObject

/** The reader's state: the book being opened or shown, its settings, its offline copy and the open panel. */
data class LiseuseUiState(
    val ouverture: Boolean = false,
    val titre: String? = null,
    val erreur: String? = null,
    /** What the reader's page is given: the book's description or the file's parameters, as JSON. */
    val url: String? = null,
    val reglages: ReglagesLecture = ReglagesLecture(),
    val hors_ligne: Boolean = false,
    val externe: Boolean = false,
    val copie: CopieHorsLigne? = null,
    val miseAJourDisponible: Boolean = false,
    val telechargementEnCours: Boolean = false,
    val message: String? = null,
    /** The reader's page has answered; [etatLink] is the panel open over it (none: null). */
    val pret: Boolean = false,
    val etatLink: LinkUiState? = null,
    val barresVisibles: Boolean = true,
    /** The last script handed to the reader's page (the settings it applies). */
    val commande: CommandeLiseuse? = null,
    /** What the page reports (`ReaderAction`s): its chapters, the pages shown, the progression, the scrolling and selection. */
    val chapitres: List<String> = emptyList(),
    val page: Int = 0,
    val pageFin: Int = 0,
    val totalPages: Int = 0,
    val progression: Int = 0,
    val enPause: Boolean = false,
    val defilementContinu: Boolean = false,
    val selection: Boolean = false,
) {
    val horsLigne get() = hors_ligne
    val panneau: LinkUiState? get() = etatLink
    val offlineCopy: CopieHorsLigne? get() = copie
    val downloading: Boolean get() = telechargementEnCours
    val updateAvailable: Boolean get() = miseAJourDisponible
    /** A file opened from the device has no copy to keep. */
    val offlineDisabled: Boolean get() = externe
    val offlineMessage: String? get() = message
    val telechargee: Boolean get() = copie != null
    /** The summary's entries: the chapters' titles of what the page was given. */
    val pages: List<String> get() = url?.let(::sommaire).orEmpty()
}

typealias LiseuseEtat = LiseuseUiState
typealias ReaderUiState = LiseuseUiState

/** The reader's model as its menu's actions (`ReaderMenuAction`) see it: it opens a panel, or closes it with null. */
interface RequestStep {
    fun definirEtat(nouvelEtat: LinkUiState?)
}

/** The panels of the reader: its summary and its settings. */
enum class LinkUiState { SOMMAIRE, REGLAGES }

/** The reader's themes, whose colours are `ThemePalettes`'s. */
enum class ListFooterItem(private val cle: String, private val libelle: String) {
    LIGHT("light", "Clair"), SEPIA("sepia", "Sépia"), NIGHT("night", "Nuit"), AMOLED("amoled", "Noir");

    fun key() = cle
    fun label() = libelle

    companion object {
        fun all() = ListFooterItem.entries
    }
}

/** The reader's fonts. */
enum class PoliceLecture(val cle: String, private val libelle: String) {
    SERIF("serif", "Serif"), SANS("sans", "Sans"), DYSLEXIE("dyslexic", "Dyslexie");

    fun key() = cle
    fun label() = libelle

    companion object {
        fun all() = PoliceLecture.entries
    }
}

typealias ReaderFont = PoliceLecture

/** An answer given in a book's worksheet: the worksheet, its state and the answers. */
data class ReponseExercice(val exerciceId: String, val type: String, val valeur: JsonObject)

/** A web publication opened in the reader. */
class PublicationWeb

internal val LiseuseModel._etat: MutableStateFlow<LiseuseUiState> get() = etatMutable

/** The watch restarted when a panel closes: after 3.2 s the bars hide, unless a panel was opened meanwhile. */
internal suspend fun chargementExpire(etat: MutableStateFlow<LiseuseUiState>) {
    delay(3200L)
    etat.update { if (it.panneau == null) it.copy(barresVisibles = false) else it }
}
