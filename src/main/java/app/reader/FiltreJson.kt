package app.reader

import java.io.File
import java.io.FileFilter

/** Accepte les fichiers `.json` (type 0) ou, sinon, les seuls fichiers `.op.json`. */
internal class FiltreJson(private val type: Int) : FileFilter {
    override fun accept(fichier: File): Boolean {
        return when (type) {
            // Type 0 also accepts directories whose name ends in .json.
            0 -> fichier.name.endsWith(".json")
            else -> fichier.isFile && fichier.name.endsWith(".op.json")
        }
    }
}
