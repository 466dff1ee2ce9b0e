/*
 * SpeechResult variant holding in-progress text, printed as Partiel(texte=...).
 */
package app.actions

data class Partial(val texte: String) : SpeechResult() {
    override fun toString(): String = "Partiel(texte=$texte)"
}
