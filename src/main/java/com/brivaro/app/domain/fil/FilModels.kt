package com.brivaro.app.domain.fil

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.datetime.Instant

/** Who sees a post; [valeur] is what the backend reads, [libelle] what the user reads. */
@Serializable
enum class VisibiliteFil(val valeur: String, val libelle: String) {
    @SerialName("public") Public("public", "Public"),
    @SerialName("contacts") Contacts("contacts", "Contacts"),
    @SerialName("prive") Prive("prive", "Privé"),
}

@Serializable
data class PublicationDuFil(
    val id: String,
    val auteurId: String,
    val auteurPrenom: String? = null,
    val auteurNom: String? = null,
    val auteurAvatar: String? = null,
    val contenu: String = "",
    val visibilite: VisibiliteFil = VisibiliteFil.Public,
    val nombreLikes: Int = 0,
    val nombreCommentaires: Int = 0,
    val estAime: Boolean = false,
    val creeLe: String = "",
) {
    val nomAuteur: String get() = listOfNotNull(auteurPrenom, auteurNom).joinToString(" ").ifBlank { "Membre" }
}

/** The answer to liking or unliking a publication: whether it is now liked. */
@Serializable
data class BasculeAimerFil(val liked: Boolean)

/** One page of a feed (GET /fil, /fil/decouvrir). */
@Serializable
data class PageDuFil(
    val publications: List<PublicationDuFil> = emptyList(),
    val page: Int = 1,
    val totalPages: Int = 1,
)

/** One page of a publication's comments (GET /fil/{id}/commentaires). */
@Serializable
data class PageCommentairesDuFil(val commentaires: List<CommentaireDuFil> = emptyList(), val page: Int = 1, val totalPages: Int = 1)

@Serializable
data class PublicationCreeeDuFil(val id: String)

@Serializable
data class CommentaireDuFil(
    val id: String,
    val auteurId: String,
    val auteurPrenom: String? = null,
    val auteurNom: String? = null,
    val auteurAvatar: String? = null,
    val contenu: String = "",
    val creeLe: String = "",
    val nombreLikes: Int = 0,
    val estAime: Boolean = false,
) {
    val nomAuteur: String get() = listOfNotNull(auteurPrenom, auteurNom).joinToString(" ").ifBlank { "Membre" }
}

@Serializable
data class AuteurStory(val id: String, val nom: String = "", val avatar: String? = null) {
    val prenom: String get() = nom.substringBefore(' ')
}

@Serializable
data class StoryDuFil(
    val id: String,
    val type: String = "texte",
    val contenu: String = "",
    val lien: String? = null,
    @SerialName("vue") val lu: Boolean = false,
    val creeLe: String = "",
) {
    val vue: Boolean get() = lu
    /** What a tap on the story opens: its link, else its content (a media story's address). */
    val mediaUrl: String get() = lien ?: contenu
}

/** One author's stories, as the stories row shows them. */
@Serializable
data class GroupeStoriesDuFil(val auteur: AuteurStory, val stories: List<StoryDuFil> = emptyList())

@Serializable
data class StoriesDuFil(val groupes: List<GroupeStoriesDuFil> = emptyList())

@Serializable
data class AbonneDuFil(val id: String, val nom: String = "")

/** The members the user follows (GET /fil/abonnements). */
@Serializable
data class AbonnementsDuFil(val abonnements: List<AbonneDuFil> = emptyList())

/** "à l'instant", "il y a 5 min", "il y a 3 h", "il y a 2 j" from an ISO instant; the text as is when it isn't one. */
fun tempsRelatifFil(creeLe: String, maintenant: Instant): String {
    val quand = runCatching { Instant.parse(creeLe) }.getOrNull() ?: return creeLe
    val minutes = (maintenant - quand).inWholeMinutes
    return when {
        minutes < 1 -> "à l'instant"
        minutes < 60 -> "il y a $minutes min"
        minutes < 24 * 60 -> "il y a ${minutes / 60} h"
        else -> "il y a ${minutes / (24 * 60)} j"
    }
}
