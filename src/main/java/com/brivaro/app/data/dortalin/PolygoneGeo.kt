package com.brivaro.app.data.dortalin

import kotlinx.serialization.Serializable

/** Polygone GeoJSON : anneaux de positions [lon, lat], l'extérieur d'abord. */
@Serializable
data class PolygoneGeo(val type: String = "Polygon", val coordinates: List<List<List<Double>>> = emptyList())

/** MultiPolygone GeoJSON : polygones, chacun ses anneaux de positions [lon, lat] (une zone en plusieurs morceaux). */
@Serializable
data class MultiPolygoneGeo(val type: String = "MultiPolygon", val coordinates: List<List<List<List<Double>>>> = emptyList())

/** A land's drawn shape, sent as a GeoJSON polygon. */
typealias FormeTerrain = PolygoneGeo
