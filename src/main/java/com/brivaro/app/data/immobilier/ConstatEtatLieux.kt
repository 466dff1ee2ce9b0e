package com.brivaro.app.data.immobilier

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A check-in or check-out inspection report of a lease, and who of the two parties signed it. */
@Serializable
data class ConstatEtatLieux(
    val id: String = "",
    @SerialName("type_etat") val typeEtat: String = "",
    @SerialName("date_etat") val dateEtat: String? = null,
    @SerialName("nombre_postes") val nombrePostes: Int = 0,
    @SerialName("signataire_proprio") val signataireProprio: Boolean = false,
    @SerialName("signataire_locataire") val signataireLocataire: Boolean = false,
)

/** `POST /immobilier/baux/{id}/etats-lieux`: the report to open ("entree" or "sortie"). */
@Serializable
data class CorpsConstat(@SerialName("type_etat") val typeEtat: String)

/** The id of a report or of an item recorded on it. */
@Serializable
data class IdentifiantEtatLieux(val id: String = "")

/** One step of the condition scale (`GET /immobilier/etats-lieux/echelle`). */
@Serializable
data class EchelonEtatLieux(val code: String = "", val libelle: String = "")

/** An item recorded on a report: room, element, condition code, remark. */
@Serializable
data class PosteEtatLieux(
    val id: String = "",
    val piece: String = "",
    val element: String = "",
    val etat: String = "",
    val observation: String? = null,
)

/** `PATCH /immobilier/etats-lieux/{id}/signer`: [complet] once both parties signed. */
@Serializable
data class SignaturesConstat(val complet: Boolean = false)

/** Check-in and check-out compared item by item. */
@Serializable
data class ConfrontationEtatsLieux(val resume: ResumeConfrontation = ResumeConfrontation(), val lignes: List<LigneConfrontation> = emptyList())

@Serializable
data class ResumeConfrontation(
    @SerialName("confrontation_impossible") val confrontationImpossible: Boolean = false,
    @SerialName("motif_impossible") val motifImpossible: String? = null,
    val degradations: Int = 0,
    val reparations: Int = 0,
    val inchanges: Int = 0,
    @SerialName("non_constates_a_l_entree") val nonConstatesALEntree: Int = 0,
    @SerialName("non_inspectes_a_la_sortie") val nonInspectesALaSortie: Int = 0,
)

/** One item compared: [ecart] is the number of scale steps lost (negative when repaired), null when not comparable. */
@Serializable
data class LigneConfrontation(
    val piece: String = "",
    val element: String = "",
    @SerialName("etat_entree") val etatEntree: String? = null,
    @SerialName("etat_sortie") val etatSortie: String? = null,
    val issue: String? = null,
    val ecart: Int? = null,
)
