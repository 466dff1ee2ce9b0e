/*
 * InscriptionStep variant carrying a LoadedFile, and toString labels it Valide.
 */
package app.files

data class Valid(
    val file: LoadedFile
) : InscriptionStep {
    override fun toString(): String = "Valide(fichier=$file)"
}
