package verdict

import android.util.Log
import com.brivaro.id.ActiviteScanner
import com.brivaro.id.R
import noyau.EtapeScan
import noyau.Verdict

/**
 * What becomes of a photo once read: unreadable, or of the other side than [attendu], it is
 * dropped and the instruction says so (many photos without a band offer the ways out); else it is kept
 * under its verdict and as the side in progress, and [suite] runs.
 */
class DecisionPhoto(
    private val attendu: Verdict,
    private val activite: ActiviteScanner,
    private val photo: ByteArray,
    private val suite: () -> Unit,
    @Suppress("unused") private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(resultat: Any?) = with(activite) {
        val verdict = resultat as? Verdict ?: Verdict.INDECIS.also { Log.w("brivaro-id", "lecture impossible : $resultat") }
        if (verdict != Verdict.BANDE) imageCount++
        if (verdict != attendu) {
            consigne.text = getString(if (verdict == Verdict.INDECIS) R.string.scanner_photo_illisible else R.string.scanner_mauvaise_face)
            return@with proposeIssues()
        }
        resultsByType[verdict] = photo
        if (cote == EtapeScan.RECTO) frontBytes = photo else backBytes = photo
        suite()
    }
}
