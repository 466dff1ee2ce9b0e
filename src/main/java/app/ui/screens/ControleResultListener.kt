/*
 * Handles results of screens launched during the control flow, with a fixed mode per instance: 0
 * takes the photo, 1 takes MRZ lines, and any other value takes the chip reading. Captures arrive
 * through the shared CaptureStore; their fields are moved onto the activity and then cleared, so a
 * later result cannot pick up stale data. Each result then rebuilds activity.contenu with a
 * heading, text and ControleAction buttons, leading to the send step, the chip step, an error
 * retry or the verified result.
 */
package app.ui.screens

import android.app.Activity
import android.widget.LinearLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.brivaro.id.ActiviteControle
import com.brivaro.id.R
import kotlinx.coroutines.launch

// Résultats des écrans du contrôle : photo (0), lecture MRZ (1) et lecture de la puce (autres).
internal class ControleResultListener(
    private val activity: ActiviteControle,
    private val mode: Int,
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(r: ActivityResult) {
        when (mode) {
            0 -> {
                // Only RESULT_OK moves the photo out of the store. On cancel, photoImage keeps its
                // earlier value, and the send step is shown either way.
                if (r.resultCode == Activity.RESULT_OK) {
                    activity.photoImage = CaptureStore.photo
                    CaptureStore.photo = null
                }
                activity.showSendStep()
            }
            1 -> {
                // Any non-OK MRZ result abandons the flow: every CaptureStore field is cleared and
                // the home screen is shown.
                if (r.resultCode != Activity.RESULT_OK) {
                    CaptureStore.chipReading = null
                    CaptureStore.mrzImage = null
                    CaptureStore.mrzSecondaryImage = null
                    CaptureStore.photo = null
                    activity.showHome()
                } else {
                    val lignes = r.data?.getStringArrayListExtra("lignes_mrz")
                    // Lines are accepted when some were read or when MRZ is not required. For
                    // example, an empty list with mrzRequired false proceeds with an empty
                    // mrzLines, but with mrzRequired true it goes to the error view.
                    if (!lignes.isNullOrEmpty() || !activity.mrzRequired) {
                        activity.mrzLines = lignes?.toList() ?: emptyList()
                        // The images are copied before the store is cleared below; reversing these
                        // steps would leave the activity with null images.
                        activity.mrzImage = CaptureStore.mrzImage
                        activity.mrzSecondaryImage = CaptureStore.mrzSecondaryImage
                        CaptureStore.chipReading = null
                        CaptureStore.mrzImage = null
                        CaptureStore.mrzSecondaryImage = null
                        CaptureStore.photo = null
                        // Only hasChip == false skips the chip step; any other value shows it.
                        if (activity.hasChip == false) {
                            activity.continueWithoutChip()
                        } else {
                            activity.showFrame()
                            activity.contenu.removeAllViews()
                            activity.showStepIndicator(ButtonShape.PUCE)
                            activity.addHeading(activity.getString(R.string.controle_puce_titre))
                            activity.addBodyText(activity.getString(R.string.controle_puce_corps))
                            // mrzLines was assigned a non-null list above, so the MRZ text is
                            // added even when the list is empty.
                            activity.mrzLines?.let {
                                activity.addBodyText(activity.getString(R.string.controle_mrz_lignes, MrzText.format(it)))
                            }
                            activity.addButton(activity.getString(R.string.controle_puce_lire), ControleAction(activity, 4))
                            activity.addButton(activity.getString(R.string.controle_bouton_mrz), ControleAction(activity, 5))
                        }
                    } else {
                        // The error path also clears the store, so a retry starts without leftover
                        // captures.
                        CaptureStore.chipReading = null
                        CaptureStore.mrzImage = null
                        CaptureStore.mrzSecondaryImage = null
                        CaptureStore.photo = null
                        activity.contenu.removeAllViews()
                        activity.addHeading(activity.getString(R.string.controle_erreur_titre))
                        activity.addBodyText(activity.getString(R.string.controle_erreur_corps))
                        activity.addButton(activity.getString(R.string.controle_mrz_reessayer), ControleAction(activity, 12))
                        activity.addButton(activity.getString(R.string.controle_erreur_retour), ControleAction(activity, 0))
                    }
                }
            }
            else -> {
                // The chip reading is taken and cleared only on RESULT_OK. On cancel, the earlier
                // rawDg2 and dataGroups stay, so the check below may still see a previous reading.
                if (r.resultCode == Activity.RESULT_OK) {
                    val lecture = CaptureStore.chipReading
                    CaptureStore.chipReading = null
                    activity.rawDg2 = lecture?.dg2
                    // A null reading yields an empty map, which routes to the NFC retry view
                    // below.
                    activity.dataGroups = lecture?.dataGroups ?: emptyMap()
                }
                activity.showFrame()
                activity.contenu.removeAllViews()
                activity.showStepIndicator(ButtonShape.PUCE)
                // When there are no data groups, the retry view is shown and no parsing is
                // attempted.
                if (activity.dataGroups.isEmpty()) {
                    activity.addHeading(activity.getString(R.string.controle_nfc))
                    activity.addBodyText(activity.getString(R.string.controle_nfc_corps))
                    activity.addButton(activity.getString(R.string.compte_essayer_a_nouveau), ControleAction(activity, 8))
                    activity.addButton(activity.getString(R.string.controle_bouton_mrz), ControleAction(activity, 9))
                } else {
                    // Any exception from the parser becomes null, so a malformed data group shows
                    // the error text instead of failing inside the callback.
                    val verifie = runCatching { DataGroupParser.parse(activity.dataGroups) }.getOrNull()

                    if (verifie == null) {
                        activity.addBodyText(activity.getString(R.string.controle_erreur_corps))
                        activity.addButton(activity.getString(R.string.controle_bouton_fin), ControleAction(activity, 10))
                    } else {
                        // Photo présente si le DG2 dépasse 256 octets et n'est pas entièrement nul.
                        val face =
                            activity.rawDg2?.takeIf {
                                // A 300-byte DG2 of zeros gives false, and a 300-byte one with a
                                // single nonzero byte gives true. A null or 256-byte DG2 gives
                                // false.
                                it.size > 256 && it.any { b -> b.toInt() != 0 }
                            } != null
                        val historique = ComposeView(activity)

                        // Full width and content height are set before addView.
                        historique.layoutParams =
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                            )
                        activity.contenu.addView(historique)
                        // The same verified data and face flag feed both the composable and the
                        // job launched next in lifecycleScope, which ends with the activity's
                        // lifecycle.
                        historique.setContent { ControleContent(verifie, face) }
                        activity.lifecycleScope.launch(block = ControleResultJob(historique, activity, verifie, face))
                        // The finish button is added after the ComposeView, so it sits below the
                        // result.
                        activity.addButton(activity.getString(R.string.controle_bouton_fin), ControleAction(activity, 11))
                    }
                }
            }
        }
    }
}
