package app.math

/** Bounds a value within a range (the savings detail's progress, 0f..1f). */
object IndexRanges {
    fun clamp(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
