/*
 * SpeechResult variant holding final text, printed as Final(texte=...).
 */
package app.actions

data class Complete(val texte: String) : SpeechResult() {
    override fun toString(): String = "Final(texte=$texte)"
}
