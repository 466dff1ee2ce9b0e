package app.connection

/**
 * Merged two-argument callbacks; [kind] picks the body. Kind 5 is the map's default
 * visible-zone listener (bounds, zoom), which does nothing until a screen sets its own.
 */
class ConnectionConfigurer(private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = Unit
}
