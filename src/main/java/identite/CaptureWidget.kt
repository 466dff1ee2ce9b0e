/*
 * Draws the identity-document capture page from state held by `ActiviteCapture` and by two
 * caller-owned states. [piece] holds the chosen document kind. Changing it resets the activity's
 * capture and clears [champ]. Below the chips and the instruction, the page shows one of four
 * things: nothing more for kinds without a band, a camera permission request, a live preview bound
 * by the activity, or, once [mrz] is given, the fields read and the verification result. The
 * activity's current error is shown last in every case.
 */
package identite

import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.compat.composeIn
import app.ui.composables.PieceType
import app.ui.screens.MrzFields
import com.brivaro.id.ActiviteCapture
import com.brivaro.id.R

/**
 * The capture page (`ComposeContentLambda` kind 17): the piece's kind, then the camera, and once
 * its MRZ is read ([mrz]), the piece's fields and checks.
 */
class CaptureWidget(
    private val activity: ActiviteCapture,
    private val piece: MutableState<PieceType>,
    private val champ: MutableState<Any?>,
    private val mrz: MrzFields?,
) : (Composer, Int) -> Unit {
    /**
     * `composeIn` runs `Page` under the composer and change flags it was handed.
     */
    override fun invoke(composer: Composer, changed: Int) = composeIn(composer, changed) { Page() }

    @Composable
    private fun Page() {
        val type = piece.value
        Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // One chip per `PieceType`, in declaration order, with the one equal to the
                // current kind selected. Tapping even the selected chip still resets the capture
                // and clears [champ].
                PieceType.values().forEach { t ->
                    FilterChip(selected = t == type, label = { Text(t.label, maxLines = 1) }, onClick = {
                        piece.value = t
                        ActiviteCapture.reinitialiser(activity)
                        champ.value = null
                    })
                }
            }
            Text(type.instruction)
            // The order of the branches matters. A kind without a band never asks for the camera.
            // Without permission, the request is shown even when [mrz] is already set. The preview
            // is shown only while nothing has been read yet.
            when {
                !type.hasBand -> Unit
                !activity.cameraAllowed.value -> {
                    Text(stringResource(R.string.identite_camera_source))
                    Button(onClick = { activity.permission.launch(android.Manifest.permission.CAMERA) }) {
                        Text(stringResource(R.string.identite_camera_autoriser))
                    }
                }
                // The factory runs when the view first enters composition. It hands the new
                // `PreviewView` to `lierCamera`, which binds the camera to it.
                mrz == null -> AndroidView(
                    factory = { PreviewView(it).also(activity::lierCamera) },
                    modifier = Modifier.fillMaxWidth().height(240.dp),
                )
                else -> Lecture(mrz)
            }
            activity.error.value?.let { Text(it) }
        }
    }

    @Composable
    private fun Lecture(champs: MrzFields) {
        val resultat = activity.verification.value
        // Comparing with `true` treats a missing result the same as an invalid one, so both show
        // the "not confirmed" text.
        Text(stringResource(if (resultat?.valide == true) R.string.identite_signee else R.string.identite_document_non_confirme))
        Text(stringResource(R.string.scanner_lecture, champs.prenoms, champs.nom, champs.numeroDocument))
        Text(stringResource(R.string.identite_naissance, champs.naissance))
        Text(stringResource(R.string.identite_validite, champs.expiration))
        // The reasons and the mention appear only once a verification result exists.
        resultat?.motifs?.forEach { Text(it) }
        resultat?.let { Text(it.mention) }
        // Retrying does the same reset as switching kinds, but it keeps the chosen kind.
        Button(onClick = { ActiviteCapture.reinitialiser(activity); champ.value = null }) { Text(stringResource(R.string.section_reessayer)) }
    }
}
