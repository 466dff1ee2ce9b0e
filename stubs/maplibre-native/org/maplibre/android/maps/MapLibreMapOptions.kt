// Stand-in (test classpath only; the app builds against the real MapLibre): the map view's options,
// whose real createFromAttributes reads the library's styleable resources, which the tests' resource
// table doesn't hold. Under the tests it shadows the real class; the stand-in MapView ignores them.
package org.maplibre.android.maps

import android.content.Context

class MapLibreMapOptions {
    fun textureMode(textureMode: Boolean): MapLibreMapOptions = this
    fun foregroundLoadColor(loadColor: Int): MapLibreMapOptions = this

    companion object {
        @JvmStatic
        fun createFromAttributes(context: Context): MapLibreMapOptions = MapLibreMapOptions()
    }
}
