package app.reader

import android.content.Context
import com.brivaro.app.feature.livres.CopieHorsLigne
import java.io.File

/**
 * The books kept on the device for offline reading, in the app's files: `livres/{id}.ebx` (the
 * book's file) beside `livres/{id}.version` (the version it was saved under).
 */
class LivresStore(context: Context) {
    private val dossier = File(context.filesDir, "livres")

    /** The copy of [livreId] on the device, or null. */
    fun copie(livreId: String): CopieHorsLigne? {
        val fichier = File(dossier, "$livreId.ebx")
        val version = File(dossier, "$livreId.version")
        if (!fichier.isFile || !version.isFile) return null
        return CopieHorsLigne(livreId, null, version.readText(), fichier.length())
    }

    /** The downloaded copy of [livreId], if any. */
    fun telechargement(livreId: String): CopieHorsLigne? = copie(livreId)

    /** Keeps [fichier] as the copy of [livreId] at [version], in place of an older one. */
    fun enregistrer(livreId: String, version: String, fichier: ByteArray) {
        dossier.mkdirs()
        File(dossier, "$livreId.ebx").writeBytes(fichier)
        File(dossier, "$livreId.version").writeText(version)
    }

    /** Removes the copy of [livreId] from the device. */
    fun supprimer(livreId: String) {
        File(dossier, "$livreId.ebx").delete()
        File(dossier, "$livreId.version").delete()
    }
}
