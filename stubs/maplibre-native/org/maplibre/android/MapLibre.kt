// Stand-in (test classpath only; the app builds against the real MapLibre): MapLibre's entry point,
// whose real getInstance opens the native file source that can't load on the JVM. Under the tests
// it shadows the real class (test-classes come first) and starts nothing.
package org.maplibre.android

import android.content.Context

class MapLibre private constructor() {
    companion object {
        private val instance = MapLibre()

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context, apiKey: String?, tileServer: WellKnownTileServer): MapLibre = instance
    }
}
