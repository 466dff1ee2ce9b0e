package app.nfc

import android.app.Activity
import android.content.Intent
import com.brivaro.id.ActivitePuce

/**
 * Shows a reading's outcome on the chip page's thread: 1 a failed reading's reason; 0 a reading
 * kept on this device, handed back to the caller (extra `puce`, the chip's files, and
 * [ReadOutcome.lastReading]) as the page ends.
 */
class ReadOutcomeAction(private val activite: ActivitePuce, private val outcome: ReadOutcome, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) {
            ReadOutcome.lastReading = (outcome as ReadSuccess).reading
            activite.setResult(Activity.RESULT_OK, Intent().putExtra("puce", (outcome as ReadSuccess).reading.rawData))
            activite.finish()
        } else {
            activite.montrer((outcome as ReadFailure).message)
        }
    }
}
