package com.brivaro.app.data.livres

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** A chapter of a book to read: its id, its title and its HTML. */
@Serializable
data class ChapitreLivre(val id: String, val title: String, val html: String)

/** A book opened in the reader: the book, its chapters, its style sheet and where the user stopped. */
@Serializable
data class LectureLivre(
    val livre: LivreCarte,
    val chapters: List<ChapitreLivre> = emptyList(),
    val contentCss: String? = null,
    val progression: ProgressionLivre? = null,
) {
    /** The chapters as the reader's page takes them. */
    val chapitres: List<JsonObject>
        get() = chapters.map { buildJsonObject { put("id", it.id); put("title", it.title); put("html", it.html) } }
}
