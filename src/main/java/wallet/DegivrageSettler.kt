package wallet

/** A line of a history, shown by its label (`ComposeContentLambda` kind 9, « historique-label »); no other file tells more of it. */
class DegivrageSettler(private val libelle: String) {
    fun libelle(): String = libelle
}
