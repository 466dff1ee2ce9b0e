// Stand-in (test classpath only; the app builds against the real MapLibre): a map style, whose real
// class lives in the native renderer. It holds what the app puts in it: sources, layers, images.
package org.maplibre.android.maps

import android.graphics.Bitmap
import org.maplibre.android.style.layers.Layer
import org.maplibre.android.style.sources.Source

class Style internal constructor(val uri: String?) {
    interface OnStyleLoaded { fun onStyleLoaded(style: Style) }

    class Builder {
        internal var uri: String? = null
        fun fromUri(uri: String): Builder = apply { this.uri = uri }
    }

    internal val sources = linkedMapOf<String, Source>()
    internal val couches = linkedMapOf<String, Layer>()
    private val images = hashMapOf<String, Bitmap>()

    fun addSource(source: Source) { sources[source.id] = source }
    fun addLayer(layer: Layer) { couches[layer.id] = layer }
    fun addImage(name: String, image: Bitmap) { images[name] = image }
    fun getImage(id: String): Bitmap? = images[id]
}
