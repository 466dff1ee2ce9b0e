// Stand-in (test classpath only; the app builds against the real MapLibre): the map's layers, whose
// real classes live in the native renderer. A layer draws its source ([sourceId]); its look is not drawn.
package org.maplibre.android.style.layers

abstract class Layer internal constructor(val id: String, val sourceId: String)

class FillLayer(id: String, sourceId: String) : Layer(id, sourceId) {
    fun withProperties(vararg properties: PropertyValue<*>): FillLayer = this
}

class LineLayer(id: String, sourceId: String) : Layer(id, sourceId) {
    fun withProperties(vararg properties: PropertyValue<*>): LineLayer = this
}

class CircleLayer(id: String, sourceId: String) : Layer(id, sourceId) {
    fun withProperties(vararg properties: PropertyValue<*>): CircleLayer = this
}

class SymbolLayer(id: String, sourceId: String) : Layer(id, sourceId) {
    fun withProperties(vararg properties: PropertyValue<*>): SymbolLayer = this
}
