package com.brivaro.app.domain.immobilier

import com.brivaro.app.data.immobilier.BienDetail
import com.brivaro.app.data.immobilier.LigneCaracteristique

/** L'état de publication d'une annonce, tel que le bien le rapporte. */
data class PublicationAnnonce(
    val annonceEnLigne: Boolean?,
    val publicationEtat: String?,
    val publicationFin: String?,
    val statut: String,
    val stayPropose: Boolean,
)

/** Hors ligne : le serveur dit l'annonce retirée des recherches (absent = en ligne). */
fun horsLigne(a: PublicationAnnonce): Boolean = a.annonceEnLigne == false

fun raisonHorsLigne(a: PublicationAnnonce): String = when {
    a.statut == "loue" -> "Bien loué : l'annonce n'est plus visible."
    a.statut == "vendu" || a.statut == "reserve" -> "Bien réservé ou vendu : l'annonce n'est plus visible."
    a.publicationEtat == "suspendue" -> "Annonce suspendue par la modération."
    a.publicationEtat == "expiree" -> "Annonce expirée" + (a.publicationFin?.take(10)?.let { " le $it" } ?: "") + " : republiez-la pour la remettre en ligne."
    else -> "Annonce hors ligne : elle n'apparaît plus dans les recherches."
}

/** Seul un bien encore disponible, dont l'annonce n'est pas suspendue, se republie. */
fun republiable(a: PublicationAnnonce): Boolean = a.statut == "disponible" && a.publicationEtat != "suspendue"

/** L'adresse et le téléphone du bien, donnés seulement une fois le lieu révélé. */
data class LieuFiche(val adresse: String?, val telephone: String?, val note: String?)

fun lieuFiche(lieuRevele: Boolean, stayPropose: Boolean, brutAdresse: String?, brutTelephone: String?): LieuFiche =
    if (lieuRevele) {
        LieuFiche(brutAdresse?.takeIf { it.isNotBlank() }, brutTelephone?.takeIf { it.isNotBlank() }, null)
    } else {
        LieuFiche(
            null, null,
            if (stayPropose) "L'adresse exacte est donnée à la réservation du séjour."
            else "L'adresse et le téléphone sont partagés quand le propriétaire accepte votre visite.",
        )
    }

fun lignesFiche(bien: BienDetail): List<LigneCaracteristique> = bien.caracteristiquesLisibles.filter { it.valeur.isNotBlank() }

/** Une nouvelle visite se demande tant que la précédente n'est pas en cours (demandée ou acceptée). */
fun peutDemanderVisite(statut: String): Boolean = statut != "demandee" && statut != "acceptee"

fun actionsFiche(isOwner: Boolean, visiteEnCours: Boolean, disponible: Boolean, vente: Boolean): List<ActionFiche> = when {
    isOwner -> listOf(ActionFiche.DEMANDES_RECUES)
    !disponible -> emptyList()
    else -> listOfNotNull(if (visiteEnCours) ActionFiche.MA_VISITE else ActionFiche.VISITER, ActionFiche.OFFRE.takeIf { vente })
}
