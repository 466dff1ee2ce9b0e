package app.ui.screens

import com.brivaro.id.ActiviteLirePartage
import com.brivaro.id.R
import org.json.JSONObject

// Affiche le jeton lu ; le bouton de retour termine l'écran avec le code 200 et les données.
internal class ShareReceiptBuilder(
    private val activity: ActiviteLirePartage,
    private val data: JSONObject?,
) : () -> Unit {
    override fun invoke() {
        // Vue "jeton lu" : consentement, fin de validité, reçu, lien de vérification, retour.
        val contenu = activity.contenu

        // Clearing first keeps a repeated call from stacking a second copy of the view.
        contenu.removeAllViews()
        activity.addTitle(activity.getString(R.string.partage_jeton_lu))
        // optString returns "" for a missing key, so the dash appears only when data is null.
        val consenti = data?.optString("consentiLe") ?: "—"
        activity.addLine(activity.getString(R.string.partage_consenti_le, consenti))
        val expire = data?.optString("expireLe") ?: "—"
        activity.addLine(activity.getString(R.string.partage_expire_le, expire))
        // A missing "keyId" also gives "", which still adds a line; only null data or an absent
        // "recu" skips it.
        val keyId = data?.optJSONObject("recu")?.optString("keyId")
        if (keyId != null) activity.addLine(activity.getString(R.string.partage_cle, keyId))
        // An empty link adds no line.
        data?.optString("verificationUrl")
            ?.let { lien ->
                lien
                    .takeIf { it.isNotEmpty() }
                    ?.let { activity.addLine(activity.getString(R.string.partage_verification_lien, it)) }
            }
        activity.addButton(
            activity.getString(R.string.partage_bouton_retour),
            { activity.finishWithResult(200, data) },
        )
    }
}
