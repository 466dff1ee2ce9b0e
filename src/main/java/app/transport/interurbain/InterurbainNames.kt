package app.transport.interurbain

import androidx.compose.runtime.Composable
import app.time.maintenant
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus
import java.text.Normalizer

/** The inter-city screens' names for the models and states that stand under other names. */
typealias RechercheInterurbainViewModel = ReservationScreenModel
typealias MesTrajetsViewModel = InterurbainScreenModel
typealias PublicationViewModel = FormulaireHandler
typealias PublicationState = PublicationTrajetState
typealias ReservationInterurbaineState = ReservationInProgress
typealias ReservationEnCours = ReservationInProgress
typealias TriTrajets = SortOrder
typealias ModePaiement = PaymentMethod

val SortOrder.libelle: String get() = label
val PaymentMethod.code: String get() = key

/** Villes proposées à la saisie d'un départ ou d'une arrivée. */
val villesGuinee: List<String> = listOf(
    "Conakry", "Coyah", "Dubréka", "Kindia", "Mamou", "Dalaba", "Pita", "Labé", "Boké", "Kamsar",
    "Fria", "Boffa", "Faranah", "Kankan", "Kouroussa", "Siguiri", "Kissidougou", "Guéckédou",
    "Macenta", "Nzérékoré",
)

/** Lignes proposées avant toute recherche. */
val lignesCourantes: List<Pair<String, String>> = listOf(
    "Conakry" to "Kindia", "Conakry" to "Labé", "Conakry" to "Kankan", "Conakry" to "Boké", "Kindia" to "Mamou",
)

/** Minuscules sans accents, pour comparer une saisie aux noms de villes. */
fun normaliser(texte: String): String =
    Normalizer.normalize(texte, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "").lowercase()

/** Les sept jours à partir d'aujourd'hui, proposés comme jour de départ. */
fun prochainsJours(): ArrayList<LocalDate> {
    val aujourdhui = maintenant().date
    return ArrayList((0 until 7).map { aujourdhui.plus(it, DateTimeUnit.DAY) })
}

/** Les lignes et le badge de la feuille d'un trajet sous les noms que leur donne son contenu compilé. */
@Composable internal fun ligneDetail(libelle: String, valeur: String) = LigneDetail(libelle, valeur)
@Composable internal fun badgeVerifie() = BadgeVerifie()

/** Le jour d'un départ tel que les cartes de trajet l'affichent. */
object AgricultureApiClient {
    /** « Aujourd'hui » pour le jour [aujourdhui] (forme ISO), sinon la date telle qu'elle est. */
    fun formatDate(date: String, aujourdhui: LocalDate): String = if (date == aujourdhui.toString()) "Aujourd'hui" else date
}
