package app.ui.screens

import com.brivaro.id.ActivitePartages
import com.brivaro.id.ActiviteSignature
import com.brivaro.id.ActiviteSociete
import org.json.JSONObject

/** The shares page's buttons: 2 back (the page closes). */
class ActionPartages(private val partages: ActivitePartages, private val kind: Int) : () -> Unit {
    override fun invoke() = partages.finish()
}

/** The signing page's buttons: 0 « Signer » opens the sheet, 1 « Annuler » leaves the page, 2 the sheet closes. */
class ActionSignature(private val signature: ActiviteSignature, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> signature.feuilleOuverte.value = true
            1 -> signature.finish()
            else -> signature.feuilleOuverte.value = false
        }
    }
}

/** The company page's steps: 0 the file read again, 1 the step before, 2 the next (of three). */
class ActionSociete(private val societe: ActiviteSociete, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> societe.ouvrirDossier()
            1 -> societe.etape.value = (societe.etape.value - 1).coerceAtLeast(0)
            else -> societe.etape.value = (societe.etape.value + 1).coerceAtMost(2)
        }
    }
}

/**
 * The company page's state: my company's [beneficiaires] and when they were declared, the
 * declaration's [etape] and the form's four fields ([saisie]).
 */
data class SignatureCallback(
    val beneficiaires: List<JSONObject>,
    val declaresLe: String?,
    val etape: Int,
    val saisie: List<String>,
)
