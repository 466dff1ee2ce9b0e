/*
 * Separate composables for the pending-operations list: a title row, the sync button with its
 * report, and the empty state. ActionsHorsLigne gets its two state holders as star-projected
 * MutableStates and casts them back. The caller must give selection a FlushResult? holder and
 * ouvert a Boolean holder.
 */
package app.feature.offline

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.theme.AppColors
import app.ui.components.AppButtons
import app.ui.components.EmptyState
import com.brivaro.app.core.offline.EtatOperation
import com.brivaro.app.core.offline.OfflineOperationQueue
import com.brivaro.app.core.offline.OperationEnFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import network.FlushResult

/** The pending operations list's rows, in the order the glue `ScreenBuilderLambda` 9 gives them. */
@Composable
fun EnTeteHorsLigne() = Text("Opérations en attente", style = MaterialTheme.typography.titleMedium, color = AppColors.current().textPrimary)

/**
 * « Synchroniser »: sends the queued operations; [ouvert] is set while the report is shown and
 * [selection] holds the last [FlushResult].
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ActionsHorsLigne(
    scope: CoroutineScope,
    ouvert: MutableState<*>,
    selection: MutableState<*>,
    operations: State<List<OperationEnFile>>,
    queue: OfflineOperationQueue,
) {
    // Enabled only while some operation is still EN_FILE.
    AppButtons.PrimaryButton("Synchroniser", {
        // The flush runs in the caller's scope. The report is stored before ouvert is set, so the
        // row can never be opened without a result.
        scope.launch {
            (selection as MutableState<FlushResult?>).value = queue.flushOperations()
            (ouvert as MutableState<Boolean>).value = true
        }
    }, enabled = operations.value.any { it.etat == EtatOperation.EN_FILE }, fullWidth = true)
    // This checked cast throws if selection holds anything other than a FlushResult or null.
    val bilan = selection.value as FlushResult?
    if (ouvert.value == true && bilan != null) {
        // Shown only when ouvert is true and a report exists; if either is missing, no line is
        // drawn.
        Text("${bilan.acquittees} envoyée(s), ${bilan.refusees} refusée(s), ${bilan.restantes} en attente", color = AppColors.current().textSecondary)
    }
}

@Composable
fun AucuneOperation() = EmptyState(title = "Aucune opération en attente")
