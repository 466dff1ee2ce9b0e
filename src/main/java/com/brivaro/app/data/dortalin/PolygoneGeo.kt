package com.brivaro.app.data.dortalin

import kotlinx.serialization.Serializable

/** Polygone GeoJSON : anneaux de positions [lon, lat], l'extérieur d'abord. */
@Serializable
data class PolygoneGeo(val type: String = "Polygon", val coordinates: List<List<List<Double>>> = emptyList())
