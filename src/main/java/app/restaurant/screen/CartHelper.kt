package app.restaurant.screen

import app.ui.components.CurrencyFormatter
import app.math.RadixUtils
import com.brivaro.app.data.restaurant.ArticleRestaurantRequest
import com.brivaro.app.data.restaurant.Plat
import com.brivaro.app.domain.common.Currency
import kotlinx.datetime.FixedOffsetTimeZone
import kotlinx.datetime.TimeZone

internal object CartHelper {

    val WEEKDAYS = listOf(
        "lundi", "mardi", "mercredi", "jeudi", "vendredi", "samedi", "dimanche",
    )

    fun toArticleRequests(panier: List<DialogContentHolder>): List<ArticleRestaurantRequest> =
        panier.map { ArticleRestaurantRequest(it.platId, it.quantite, it.choix.ifEmpty { null }) }

    /**
     * Contrôle les choix d’un plat contre ses « groupes d’options » : chaque option
     * choisie doit exister sur CE plat, être disponible, et le nombre de choix doit
     * respecter choixMin/choixMax du groupe. Renvoie le premier message d’erreur, sinon null.
     */
    fun validateChoices(plat: Plat, choisis: Map<String, List<String>>): String? {
        val idsGroupes = plat.options.map { it.id }
        if (choisis.any { (id, ids) -> id !in idsGroupes && ids.isNotEmpty() }) {
            return "Une des options choisies n’appartient pas à ce plat. Rechargez la carte."
        }
        for (groupe in plat.options) {
            // distinct() makes a repeated option id count once toward choixMin/choixMax. A group
            // missing from the map gives an empty selection, so its choixMin still applies.
            val selection = choisis[groupe.id].orEmpty().distinct()
            val connus = groupe.choix.associateBy { it.id }
            // Unknown ids are rejected before the availability and count checks. An id from
            // another group of the same dish also counts as foreign here.
            val etrangers = selection.filterNot { it in connus }
            if (etrangers.isNotEmpty()) {
                return "Une des options choisies n’appartient pas à ce plat. Rechargez la carte."
            }
            // mapNotNull drops nothing at this point, because unknown ids were already rejected.
            // Every unavailable label of the group goes into one message.
            val indisponibles = selection.mapNotNull { connus[it] }.filterNot { it.disponible }
            if (indisponibles.isNotEmpty()) {
                return indisponibles.joinToString(", ") { it.libelle } +
                    " — plus disponible aujourd’hui."
            }
            if (selection.size < groupe.choixMin) {
                return if (groupe.choixMin == 1) "Choisissez « ${groupe.libelle} »."
                else "« ${groupe.libelle} » demande au moins ${groupe.choixMin} choix."
            }
            if (selection.size > groupe.choixMax) {
                return if (groupe.choixMax == 1) "« ${groupe.libelle} » n’accepte qu’un seul choix."
                else "« ${groupe.libelle} » accepte ${groupe.choixMax} choix au maximum."
            }
        }
        return null
    }

    /** Raison pour laquelle un plat n’est pas disponible, ou null s’il l’est. */
    fun unavailableReason(plat: Plat): String? = when {
        plat.disponible -> null
        // This must come before the general daily case. A daily dish with restant null is not yet
        // prepared; with a restant it is sold out.
        plat.disponibilite == "journalier" && plat.restant == null -> "Pas encore préparé aujourd’hui"
        plat.disponibilite == "journalier" -> "Épuisé pour aujourd’hui"
        else -> "Épuisé"
    }

    /**
     * Nouveau panier après un changement de quantité de la ligne du plat aux options `choix`
     * (toutes les lignes du plat quand `choix` est null) :
     * - `quantite <= 0` ⇒ retirer ces lignes.
     * - `quantite` et les portions des autres lignes du plat au-delà du stock restant déclaré ⇒ message d’erreur.
     * - sinon ces lignes prennent la nouvelle quantité.
     */
    fun updateCartQuantity(
        panier: List<DialogContentHolder>,
        plat: Plat,
        quantite: Int,
        choix: List<String>? = null,
    ): NavRoute {
        val restant = plat.restant
        val estLaLigne = { ligne: DialogContentHolder -> ligne.platId == plat.id && (choix == null || ligne.choix == choix) }
        val autres = panier.filter { it.platId == plat.id && !estLaLigne(it) }.sumOf { it.quantite }
        return when {
            quantite <= 0 -> {
                val sansLaLigne = mutableListOf<DialogContentHolder>()
                for (ligne in panier) {
                    if (!estLaLigne(ligne)) sansLaLigne += ligne
                }
                AideHelpArticle(sansLaLigne)
            }
            // A null restant sets no limit. With restant 2, quantite 3 gives "Il ne reste que 2
            // portions"; with restant 0 or less, the dish is reported unavailable.
            restant != null && quantite + autres > restant -> {
                val n = restant
                FeedUiState(
                    when {
                        n <= 0 -> plat.nom + " n’est plus disponible aujourd’hui."
                        else -> {
                            val pluriel = if (n > 1) "s" else ""
                            "Il ne reste que $n portion$pluriel de " + plat.nom + "."
                        }
                    },
                )
            }
            else -> {
                val groupesIds = mutableListOf<DialogContentHolder>()
                for (ligne in panier) {
                    val nouvelleLigne = if (estLaLigne(ligne))
                        ligne.copy(quantite = quantite) else ligne
                    groupesIds += nouvelleLigne
                }
                AideHelpArticle(groupesIds)
            }
        }
    }

    // Nombre sur deux chiffres, complété par des zéros à gauche.
    fun padTwoDigits(v: Int): String = (v.toString()).padStart(2, '0')

    /** Première URL https de la liste sans caractère refusé, sinon null. */
    fun firstValidUrl(urls: List<String?>): String? =
        urls.firstOrNull { it != null && it.startsWith("https://") && it.none { c -> RadixUtils.isInvalidUrlChar(c) } }

    /**
     * Formate un montant selon la devise reçue ; si la devise est inconnue,
     * renvoie « montant devise ».
     */
    fun formatPrice(amountMine: Long, devise: String): String =
        Currency.entries.find { it.name == devise }
            ?.let { CurrencyFormatter.format(amountMine, it) }
            ?: "$amountMine $devise"


    val UTC_ZONE: FixedOffsetTimeZone = TimeZone.UTC
}
