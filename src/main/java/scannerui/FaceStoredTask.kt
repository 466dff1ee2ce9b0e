package scannerui

import com.brivaro.id.ActiviteScanner
import scanning.DocumentFace

/** On the UI thread once a document image is stored: the scan goes on with [onDone]; [kind] names the step. */
class FaceStoredTask(
    private val seen: DocumentFace,
    private val expected: DocumentFace,
    private val scanner: ActiviteScanner,
    private val onDone: Function0<*>,
    @Suppress("unused") private val kind: Int,
) : Runnable {
    override fun run() {
        onDone()
    }
}
