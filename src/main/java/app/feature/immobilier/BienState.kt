package app.feature.immobilier

import app.conversion.encode
import app.immobilier.remote.ConfigurationSejourRequest
import app.network.SuccessResult
import app.network.safeApiCall
import com.brivaro.app.data.immobilier.ConfigurationSejour
import com.brivaro.app.data.immobilier.CorpsConfigurationSejour
import com.brivaro.app.domain.immobilier.EQUIPEMENTS_SEJOUR
import com.brivaro.app.domain.immobilier.heureSaisieSejour
import com.brivaro.app.domain.immobilier.heureSejour
import kotlinx.coroutines.flow.update
import kotlin.math.roundToLong

enum class StatutChargement { CHARGEMENT, SUCCES, ECHEC }

enum class EtatLecture { NON_LUE, LUE }

/**
 * A property's short-stay settings on [BienScreenModel]: [sejour] as the server stores it (null
 * while the property is not in short-stay rental), [sejourDraft] as typed, the save under way
 * ([enCours]) and its outcome ([message], [erreur]).
 */
data class BienState(
    val bienId: String? = null,
    val statut: StatutChargement = StatutChargement.CHARGEMENT,
    val sejour: ConfigurationSejour? = null,
    val sejourDraft: DossierFormState = DossierFormState(),
    val enCours: Boolean = false,
    val message: String? = null,
    val erreur: String? = null,
) {
    /** Read once the load succeeded: only then is a save sent. */
    val etat: EtatLecture get() = if (statut == StatutChargement.SUCCES) EtatLecture.LUE else EtatLecture.NON_LUE

    /** A save under way, under the name the save button's glue reads (`app.ui.screens.ActionReference` 12: one save at a time). */
    val publie: Boolean get() = enCours
}

/** Loads [bienId]'s short-stay settings into [model]'s state, unless another property was asked meanwhile. */
internal suspend fun chargerConfigurationSejour(model: BienScreenModel, bienId: String) {
    val result = safeApiCall { ConfigurationSejourRequest(model.repository, bienId).send() }
    model.state.update { etat ->
        when {
            etat.bienId != bienId -> etat
            result is SuccessResult -> etat.copy(
                statut = StatutChargement.SUCCES,
                sejour = result.data,
                sejourDraft = result.data?.let(::dossierOf) ?: DossierFormState(),
                erreur = null,
            )
            else -> etat.copy(statut = StatutChargement.ECHEC, erreur = errorMessage(result))
        }
    }
}

/** The body fields that may be sent empty (`null`) on a change; the others need a value. */
internal val CHAMPS_EFFACABLES = setOf(
    "prix_semaine", "prix_mois", "nombre_lits", "annulation_politique", "check_in_heure", "check_out_heure",
    "regles_maison", "instructions_arrivee",
)

/** The body fields' names in the form's messages. */
internal val LIBELLES_CHAMPS = mapOf(
    "prix_nuit" to "Le prix par nuit",
    "prix_semaine" to "Le prix à la semaine",
    "prix_mois" to "Le prix au mois",
    "frais_menage" to "Les frais de ménage",
    "capacite_max" to "La capacité",
    "nombre_lits" to "Le nombre de lits",
    "annulation_politique" to "La politique d'annulation",
    "check_in_heure" to "L'heure d'arrivée",
    "check_out_heure" to "L'heure de départ",
    "regles_maison" to "Le règlement intérieur",
    "instructions_arrivee" to "Les instructions d'arrivée",
)

/** The stored settings as the form shows them. */
internal fun dossierOf(sejour: ConfigurationSejour): DossierFormState = DossierFormState(
    selections = sejour.equipements.encode().toSet(),
    prixNuit = sejour.prixNuit?.roundToLong()?.toString().orEmpty(),
    prixSemaine = sejour.prixSemaine?.roundToLong()?.toString().orEmpty(),
    prixMois = sejour.prixMois?.roundToLong()?.toString().orEmpty(),
    fraisMenage = sejour.fraisMenage?.roundToLong()?.toString().orEmpty(),
    capaciteMax = sejour.capaciteMax?.toString().orEmpty(),
    nombreLits = sejour.nombreLits?.toString().orEmpty(),
    arrivee = heureSejour(sejour.heureArrivee).orEmpty(),
    depart = heureSejour(sejour.heureDepart).orEmpty(),
    politiqueAnnulation = sejour.annulationPolitique,
    reglesMaison = sejour.reglesMaison.orEmpty(),
    instructionsArrivee = sejour.instructionsArrivee.orEmpty(),
)

/**
 * The typed settings as the body the server takes: amounts and counts read from their digits (an
 * empty field is none; the cleaning fee then 0), hours as « HH:mm », the amenities ticked in the
 * catalogue's order, blank texts none. A field that can't be read is a failure naming it.
 */
internal fun corpsDepuisSaisie(saisie: DossierFormState): Result<CorpsConfigurationSejour> = runCatching {
    fun refus(champ: String, attendu: String): Nothing = throw IllegalArgumentException("${LIBELLES_CHAMPS[champ]} : $attendu")
    fun montant(champ: String, texte: String): Long? = texte.filterNot { it.isWhitespace() }.ifEmpty { null }
        ?.let { it.toLongOrNull()?.takeIf { m -> m >= 0 } ?: refus(champ, "indiquez un montant en GNF.") }
    fun nombre(champ: String, texte: String): Int? = texte.trim().ifEmpty { null }
        ?.let { it.toIntOrNull()?.takeIf { n -> n >= 1 } ?: refus(champ, "indiquez un nombre (1 au moins).") }
    fun heure(champ: String, texte: String): String? = texte.trim().ifEmpty { null }
        ?.let { heureSaisieSejour(it) ?: refus(champ, "indiquez une heure comme 14:00.") }
    CorpsConfigurationSejour(
        prixNuit = montant("prix_nuit", saisie.prixNuit),
        prixSemaine = montant("prix_semaine", saisie.prixSemaine),
        prixMois = montant("prix_mois", saisie.prixMois),
        fraisMenage = montant("frais_menage", saisie.fraisMenage) ?: 0,
        capaciteMax = nombre("capacite_max", saisie.capaciteMax),
        nombreLits = nombre("nombre_lits", saisie.nombreLits),
        annulationPolitique = saisie.politiqueAnnulation,
        heureArrivee = heure("check_in_heure", saisie.arrivee),
        heureDepart = heure("check_out_heure", saisie.depart),
        equipements = EQUIPEMENTS_SEJOUR.map { it.cle }.filter { it in saisie.selections },
        reglesMaison = saisie.reglesMaison.trim().ifBlank { null },
        instructionsArrivee = saisie.instructionsArrivee.trim().ifBlank { null },
    )
}
