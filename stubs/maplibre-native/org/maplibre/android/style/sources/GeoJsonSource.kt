// Stand-in (test classpath only; the app builds against the real MapLibre): the map's sources, whose
// real classes live in the native renderer. A GeoJSON source keeps the features last set on it.
package org.maplibre.android.style.sources

import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection

abstract class Source internal constructor(val id: String)

class GeoJsonSource(id: String) : Source(id) {
    var features: List<Feature> = emptyList()
        private set

    fun setGeoJson(collection: FeatureCollection) { features = collection.features().orEmpty() }
    fun setGeoJson(feature: Feature) { features = listOf(feature) }
}
