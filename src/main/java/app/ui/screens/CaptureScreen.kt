/*
 * Renders the capture screen from the activity's observable state and the two passed-in
 * MutableState holders. A piece-type selector is always shown, followed by exactly one of three
 * branches: a notice, a camera permission prompt, or the camera preview with a scan frame. In the
 * preview branch, a scrolling panel lists capture stats and recognised fields, then chip data, the
 * identity summary and the edit and save actions as each becomes available. Callbacks are wrapped
 * in remember, most keyed on activity, so recompositions reuse them.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.composables.PieceType
import app.ui.composables.RideStatusContent
import app.ui.composables.SearchPhase
import app.dortalin.screens.LambdaDispatcher
import app.ui.carte.ActionInvoker
import app.evenements.creer.StateSetter
import com.brivaro.id.ActiviteCapture

@Composable
fun CaptureScreen(
    activity: ActiviteCapture,
    uiState: MutableState<PieceType>,
    query: MutableState<String>,
    selectedCard: MrzFields?,
) {
    // Reading uiState.value during composition subscribes this screen, so a new piece type
    // triggers a recomposition.
    val state = uiState.value
    // This holds the uiState and query holders themselves rather than their current values, so
    // later changes stay visible through it.
    val onDismiss = remember(activity) { LambdaDispatcher(activity, uiState, query, 2) }

    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(16.dp))
        RideStatusContent.PieceTypeSelector(state, onDismiss)

        Spacer(Modifier.height(12.dp))

        // The order of checks matters: a piece type without a band shows its notice even when
        // camera permission is missing.
        when {
            !state.hasBand() -> RideStatusContent.BandlessNotice(state)

            // The cast throws if cameraGranted holds null or anything other than a Boolean.
            !(activity.cameraGranted.value as Boolean) -> {
                val onRetry = remember(activity) { SearchField2(activity, 1) }
                RideStatusContent.CameraPermissionPrompt(onRetry)
            }

            else -> {
                // Aperçu caméra : prend la place disponible tant qu'aucune bande n'est lue.
                Box(
                    modifier = Modifier.fillMaxWidth().then(
                        if (activity.mrzFields.value == null) Modifier.weight(1.3f) else Modifier.height(200.dp)
                    ),
                ) {
                    AndroidView(
                        factory = remember(activity) { CaptureViewFactory(activity, 1) },
                        modifier = Modifier.fillMaxSize(),
                    )
                    val provider = state.frameStyle()
                    // The phase is chosen in order: a selected card gives STABLE even with zero
                    // detector hits, and otherwise a hitCount of 3 gives ENTREVU.
                    RideStatusContent.ScanFrame(
                        phase = when {
                            selectedCard != null -> SearchPhase.STABLE
                            activity.detector.hitCount > 0 -> SearchPhase.ENTREVU
                            else -> SearchPhase.CHERCHE
                        },
                        modifier = Modifier.fillMaxSize(),
                        provider = provider,
                    )
                }
                // This column's weight 1f shares the leftover height with the preview's 1.3f, so
                // before any MRZ is read the preview gets about 57% (1.3 / 2.3). Once mrzFields is
                // set, the preview is fixed at 200dp and this column takes the rest.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The low-sharpness flag is a strict comparison: a sharpness of 44 sets it and
                    // 45 does not.
                    RideStatusContent.CaptureStats(
                        activity.frameCount.intValue, activity.detectionCount.intValue, activity.readCount.intValue,
                        activity.sharpness.intValue < 45, activity.attemptCount.intValue, activity.warnings.value as List<*>,
                    )
                    Spacer(Modifier.height(10.dp))
                    // Without a selected card an empty field list is passed, so only the
                    // recognised lines appear.
                    RideStatusContent.FieldsSection(
                        activity.recognizedLines.value as List<*>,
                        selectedCard?.fields ?: emptyList(),
                        query.value,
                    )
                    if (state.hasChip()) {
                        Spacer(Modifier.height(14.dp))
                        val chipData = activity.chipData.value
                        // Chip data is reduced to its label plus the size of each data group's
                        // value. It is null until chip data exists.
                        RideStatusContent.ChipSection(
                            activity.isChipReading(), activity.chipProgress.intValue,
                            activity.chipStatus.value as String,
                            chipData?.let { data -> Pair(data.label, data.dataGroups.mapValues { it.value.size }) },
                        )
                    }
                    val rawImage = activity.identity.value
                    if (rawImage != null) {
                        Spacer(Modifier.height(14.dp))
                        // hasChipPhoto is false both when the chip data or photo is null and when
                        // the photo is empty.
                        RideStatusContent.IdentitySummary(
                            image = rawImage,
                            bitmap = activity.portrait.value as ImageBitmap?,
                            hasChipPhoto = (activity.chipData.value?.photo?.size ?: 0) > 0,
                        )
                    }
                    if (selectedCard != null) {
                        Spacer(Modifier.height(14.dp))
                        // This remember has no key, so the setter survives recompositions only
                        // while a card stays selected.
                        val onQueryChange = remember { StateSetter(17, query) }
                        RideStatusContent.CardEditor(selectedCard, query.value, onQueryChange)
                        val info = activity.verification.value
                        if (info != null) {
                            Spacer(Modifier.height(14.dp))
                            RideStatusContent.VerificationCard(info)
                        }
                        Spacer(Modifier.height(14.dp))
                        val saving = activity.saving.value as Boolean
                        val review = activity.verification.value
                        // needsReview is false when there is no verification and true only for an
                        // unconfirmed one.
                        RideStatusContent.SaveActions(
                            saving = saving,
                            onSave = remember(activity) { ActionInvoker(10, activity, query) },
                            onDiscard = remember(activity) { SearchField2(activity, 2) },
                            needsReview = review != null && !review.confirmed,
                        )
                    }
                }
            }
        }
    }
}
