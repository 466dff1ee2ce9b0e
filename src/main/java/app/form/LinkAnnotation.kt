/*
 * Value-compared record of a URL string with integer start and end bounds.
 */
package app.form

data class LinkAnnotation(
    val url: String,
    val start: Int,
    val end: Int
)
