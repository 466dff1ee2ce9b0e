/*
 * Message-carrying result that is both an InscriptionStep and a Sauvegarde.
 */
package app.files

data class Rejection(
    val message: String
) : InscriptionStep, Sauvegarde {
    override fun toString(): String = "Refus(message=$message)"
}
