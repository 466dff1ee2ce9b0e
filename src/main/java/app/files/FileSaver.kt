package app.files

import android.content.Context
import android.os.Environment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/** Outcome of saving a file: [SaveSuccess], or [Rejection] with the reason. */
sealed interface Sauvegarde

object SaveSuccess : Sauvegarde

/** Saves a file the app built (an export) in the app's Documents folder. */
object FileSaver {
    suspend fun save(fichier: LoadedFile): Sauvegarde = withContext(Dispatchers.IO) {
        val contenu = fichier.content ?: return@withContext Rejection("Le fichier est vide.")
        runCatching {
            val dossier = GlobalContext.get().get<Context>().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!.apply { mkdirs() }
            File(dossier, fichier.name).writeBytes(contenu)
        }.fold({ SaveSuccess }, { Rejection("Enregistrement impossible : ${it.message}") })
    }
}
