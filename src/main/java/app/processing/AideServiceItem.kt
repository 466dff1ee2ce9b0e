package app.processing

import app.files.LoadedFile
import app.files.UploadService
import org.koin.core.context.GlobalContext

/**
 * Processes a file already loaded ([app.files.ProcessFileCoroutine]): hands it to the app that views its type, as
 * [UploadService] does with a file it has downloaded; `Valid` with the file, or `Rejection` with the reason.
 */
object AideServiceItem {
    fun process(file: LoadedFile): Any? = GlobalContext.get().get<UploadService>().open(file)
}
