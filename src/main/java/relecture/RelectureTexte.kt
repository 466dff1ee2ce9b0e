package relecture

import app.ui.screens.ScanAnalyzer
import com.brivaro.id.ActiviteScanner
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.Text
import noyau.Verdict
import rappels.EcouteursTache

/**
 * The text recognised on a photo's document frame: its MRZ lines are kept and shown, and
 * [decision] gets BANDE; with none, the whole photo ([entiere]) is read again, and after that
 * [decision] gets PHOTO (text without a band: the document's other side) or INDECIS.
 */
class RelectureTexte(
    private val activite: ActiviteScanner,
    private val entiere: InputImage?,
    private val decision: (Any?) -> Unit,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(resultat: Any?) {
        val texte = (resultat as Text).text
        activite.texteCourant = texte
        val lignes = ScanAnalyzer.lignesMrz(texte)
        if (lignes != null) {
            activite.lignesMrz = lignes
            activite.updateMrz(lignes)
            decision(Verdict.BANDE)
        } else if (entiere != null) {
            val tache = activite.recognizer.process(entiere)
            tache.addOnSuccessListener(EcouteursTache(RelectureTexte(activite, null, decision, kind), 23))
            tache.addOnFailureListener(EcouteursTache(decision, 24))
        } else {
            decision(if (texte.isBlank()) Verdict.INDECIS else Verdict.PHOTO)
        }
    }
}
