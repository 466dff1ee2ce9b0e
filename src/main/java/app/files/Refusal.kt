/*
 * Holds a message, and toString prints it under the label Refuse.
 */
package app.files

data class Refusal(
    val message: String
) {
    override fun toString(): String = "Refuse(message=$message)"
}
