package issues

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.brivaro.id.ActivitePuce
import com.brivaro.id.ActiviteScanner
import com.brivaro.id.R

/** Offered once many photos showed no band: read the chip instead (when the device has NFC), or keep trying. */
class PropositionIssues(private val nfc: Boolean, private val activite: ActiviteScanner) : Runnable {
    override fun run() {
        val dialogue = AlertDialog.Builder(activite)
            .setTitle(R.string.scanner_issues_titre)
            .setMessage(if (nfc) R.string.scanner_issues_nfc else R.string.scanner_issues)
            .setNegativeButton(R.string.identite_camera_reessayer, null)
        if (nfc) dialogue.setPositiveButton(R.string.scanner_lire_puce) { _, _ ->
            activite.releaseCamera()
            activite.startActivity(Intent(activite, ActivitePuce::class.java))
        }
        dialogue.show()
    }
}
