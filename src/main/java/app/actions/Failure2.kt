/*
 * SpeechResult variant wrapping a SpeechError, printed as Echec(raison=...).
 */
package app.actions

data class Failure2(val raison: SpeechError) : SpeechResult() {
    override fun toString(): String = "Echec(raison=$raison)"
}
