/*
 * Groups a title with two untyped lists, primitives and lignes.
 */
package app.assistant

data class Composition(
    val primitives: List<Any?>,
    val titre: String,
    val lignes: List<Any?>
)
