/*
 * Runs one flush of the offline operation queue and discards any exception the flush throws.
 */
package network

import com.brivaro.app.core.offline.OfflineOperationQueue

class OfflineSyncJob(private val repository: OfflineOperationQueue) {

    suspend fun run() {
        runCatching {
            repository.flushOperations()
        }
    }
}
