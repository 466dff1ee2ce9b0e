package com.brivaro.app.domain.ads

import kotlinx.serialization.Serializable

/** The map point a placement is asked around. */
@Serializable
data class PointVue(val latitude: Double, val longitude: Double)

/** POST /ads/diffusion: the placement ([type], e.g. `accueil.carte_promo`), how many, and the context. */
@Serializable
data class CorpsDiffusion(val type: String, val nombre: Int? = null, val contexte: ContexteDiffusion)

/** One first-party ad as the backend serves it; [jeton] identifies this showing of it. */
@Serializable
data class Annonce(
    val jeton: String,
    val annonceur: String,
    val titre: String,
    val texte: String = "",
    val imageUrl: String? = null,
    val mention: String = "",
    val libelleAction: String? = null,
    val etablissementId: String? = null,
)

@Serializable
data class ReponseDiffusion(val annonces: List<Annonce> = emptyList())

/** An ad ready for the cards and cells: a mention always set, no blank action label. */
data class AnnonceAffichable(
    val jeton: String,
    val annonceur: String,
    val titre: String,
    val texte: String,
    val imageUrl: String?,
    val mention: String,
    val libelleAction: String?,
    val etablissementId: String?,
)

fun Annonce.affichable(): AnnonceAffichable = AnnonceAffichable(
    jeton = jeton,
    annonceur = annonceur,
    titre = titre,
    texte = texte.trim(),
    imageUrl = imageUrl?.takeIf { it.isNotBlank() },
    mention = mentionAffichee(mention),
    libelleAction = libelleAction?.takeIf { it.isNotBlank() },
    etablissementId = etablissementId,
)

/** The sponsoring mention shown on an ad; never empty. */
fun mentionAffichee(mention: String): String = mention.trim().ifEmpty { "Sponsorisé" }

/** An impression counts once at least half of the ad is on screen. */
fun assezVisible(partVisible: Float): Boolean = partVisible >= 0.5f

/** A sponsored pin of the map. */
@Serializable
data class AnnonceDeCarte(val jeton: String, val annonceur: String, val mention: String = "Sponsorisé", val texte: String = "")

/** POST /ads/evenements: [type] is `impression`, `clic` or an action on the advertiser's place. */
@Serializable
data class CorpsAction(val evenementId: String, val type: String)

@Serializable
data class AccuseEvenement(val enregistre: Boolean = false)

@Serializable
data class AccuseFormulaire(val enregistre: Boolean = false, val id: String? = null)

@Serializable
data class AnnonceurMasque(val id: String, val nom: String = "")

@Serializable
data class AccuseMasque(val id: String? = null, val masque: Boolean = false)

/** The user's ad preferences: personal targeting, interests, masked advertisers. */
@Serializable
data class PreferencesPub(
    val personnalisation: Boolean = false,
    val centresInterets: List<String> = emptyList(),
    val masques: List<AnnonceurMasque> = emptyList(),
    val interetsDisponibles: List<CentreInteret> = emptyList(),
)
