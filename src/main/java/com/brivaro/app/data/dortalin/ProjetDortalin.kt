package com.brivaro.app.data.dortalin

import kotlinx.serialization.Serializable

/** A dortalin project as its page shows it: name, nature (`programme_immobilier`, …) and reference. */
@Serializable
data class ProjetDortalin(val nom: String = "", val nature: String = "", val reference: String = "")

/** The project's parcels, a GeoJSON FeatureCollection; [tronque] when the server sent only part of those in view. */
@Serializable
data class CollectionGalrarel(val features: List<ParcelleFonciere> = emptyList(), val tronque: Boolean = false)

/** A land project on sale as the list of « Terrains » shows it: its counts of lots by public status. */
@Serializable
data class ResumeProjetDortalin(
    val id: String = "",
    val nom: String = "",
    val nature: String = "",
    val commune: String? = null,
    val compteurs: Map<String, Int> = emptyMap(),
)

/** A page of the land projects on sale, [suivante] when another page follows. */
@Serializable
data class PageProjetsFonciers(val projets: List<ResumeProjetDortalin> = emptyList(), val page: Int = 1, val suivante: Boolean = false)

/** One parcel: a GeoJSON Feature with its polygon and properties. */
@Serializable
data class ParcelleFonciere(
    val id: String = "",
    val geometry: PolygoneGeo = PolygoneGeo(),
    val properties: ProprietesParcelle = ProprietesParcelle(),
)

// The parts of a project's page that no caller in the build reads yet: decoded, their fields ignored.
@Serializable class DocumentDortalin
@Serializable class TableauProjetDortalin
@Serializable class TraceProjetDortalin
@Serializable class CreationProjetDortalin
@Serializable class TrancheProjet
@Serializable class ProjetDeTranche
