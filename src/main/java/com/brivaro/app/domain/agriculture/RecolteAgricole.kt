package com.brivaro.app.domain.agriculture

import kotlinx.serialization.Serializable

/** Une récolte publiée par un producteur, vendue au kilo. */
@Serializable
data class RecolteAgricole(
    val id: String,
    val produit: String,
    val culture: String = produit,
    val variete: String? = null,
    val prixParKg: Double,
    val disponibleKg: Double,
    val qualite: String = "standard",
    val bio: Boolean = false,
    val statut: String = "disponible",
    val region: String? = null,
    val description: String? = null,
    val dateRecolte: String? = null,
    val dateExpiration: String? = null,
    val producteur: String? = null,
) {
    /** Prices and quantities are per kilogram. */
    val uniteAffichee: String get() = "kg"
    val vendeurAffiche: String get() = producteur ?: "Producteur"
    /** Its title on its page: the product and, if given, its variety. */
    val titre: String get() = listOfNotNull(produit, variete).joinToString(" ")
}

/** Codes de qualité d'une récolte et leurs libellés. */
val QUALITES_RECOLTE: List<Pair<String, String>> = listOf(
    "premium" to "Premium",
    "standard" to "Standard",
    "economique" to "Économique",
)

/** Libellé d'un statut de récolte ; null pour un statut inconnu. */
fun libelleStatutRecolte(statut: String): String? = when (statut) {
    "disponible" -> "Disponible"
    "reservee" -> "Réservée"
    "vendue" -> "Vendue"
    "expiree" -> "Expirée"
    else -> null
}

/** Réponse de GET /agriculture/prix-marche : le prix courant au kilo. */
@Serializable
data class PrixMarcheReponseAgricole(val prix: Double? = null)

/** Les régions proposées en filtre du marché agricole. */
/** Types d'exploitation (code, libellé) d'un producteur. */
val TYPES_EXPLOITATION: List<Pair<String, String>> = listOf("mixte" to "Mixte", "vivrier" to "Vivrier", "maraicher" to "Maraîcher", "elevage" to "Élevage")

val REGIONS_AGRICOLES: List<String> = listOf("Conakry", "Kindia", "Boké", "Mamou", "Labé", "Faranah", "Kankan", "N'Zérékoré")

/** Réponse d'un achat de récolte : ce qui a été acheté et débité. */
@Serializable
data class AchatRecolteResultat(val quantiteKg: Double, val produit: String, val prixTotal: Double)

/** Profil d'un producteur inscrit (GET /agriculture/producteurs/profil). */
@Serializable
data class ProducteurProfil(
    val id: String,
    val nomExploitation: String? = null,
    val region: String? = null,
    val typeExploitation: String? = null,
) {
    val exploitationName: String? get() = nomExploitation
}

/** Tableau de bord d'un producteur : ventes de ses récoltes (GET /agriculture/dashboard). */
@Serializable
data class TableauBordProducteur(
    val nombreVentes: Int = 0,
    val kgVendus: Double = 0.0,
    val revenusTotalGnf: Double = 0.0,
    val resultatsPretsAMoissonner: List<String> = emptyList(),
)
