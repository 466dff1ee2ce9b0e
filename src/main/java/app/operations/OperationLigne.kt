package app.operations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.feature.fil.ActionCallback
import app.feature.offline.OperationCards
import com.brivaro.app.core.offline.OfflineOperationQueue
import com.brivaro.app.core.offline.OperationEnFile

/** An operation; a tap on one no longer queued removes it (`ActionCallback` 4). */
@Composable
fun OperationLigne(operation: OperationEnFile, queue: OfflineOperationQueue) =
    OperationCards.operationCard(operation, remember(queue, operation) { { ActionCallback(4, queue, operation)(); Unit } })
