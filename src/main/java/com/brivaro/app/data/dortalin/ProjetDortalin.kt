package com.brivaro.app.data.dortalin

import kotlinx.serialization.Serializable

/** A dortalin project as its page shows it: name, nature (`programme_immobilier`, …) and reference. */
@Serializable
data class ProjetDortalin(val nom: String = "", val nature: String = "", val reference: String = "")

/** The project's parcels, a GeoJSON FeatureCollection. */
@Serializable
data class CollectionGalrarel(val features: List<ParcelleFonciere> = emptyList())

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
