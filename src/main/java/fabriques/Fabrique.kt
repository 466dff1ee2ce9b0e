package fabriques

/** The scanner's lazily made settings (kind 13): an empty map of settings that nothing in the sources reads yet. */
class Fabrique(@Suppress("unused") private val kind: Int) : () -> MutableMap<String, Any?> {
    override fun invoke(): MutableMap<String, Any?> = mutableMapOf()
}
