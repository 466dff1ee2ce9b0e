/*
 * Keeps offline payment operations as one JSON record each in a key-value store, shows them as a
 * read-only state flow, and sends the pending ones to the server. flushOperations holds a mutex,
 * reloads from storage, refuses operations that are past their deadline, and sends the others in
 * creation order. It writes each result back under the operation's own key, then refreshes the
 * flow and returns a count summary. watchNetwork starts a flush at once and registers a callback
 * that starts another flush each time a network becomes available. Overlapping flushes take turns
 * on the mutex.
 */
package com.brivaro.app.core.offline

import android.content.Context
import android.net.ConnectivityManager
import appcontext.appContextOrNull
import filestore.FileKeyValueStore
import io.ktor.client.HttpClient
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import network.FlushResult
import network.InternetCallback
import app.network.JsonCodec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import network.KeyValueStore
import network.NoOpStore
import network.ResponseKind
import network.SendOperationRequest
import network.SendResponse

/**
 * File des règlements hors ligne, persistée en JSON dans un stockage clé-valeur.
 */
class OfflineOperationQueue(httpClient: HttpClient) {
    /**
     * When no application context is available, NoOpStore is used instead of the file directory.
     */
    val storage: KeyValueStore = appContextOrNull()?.let {
        FileKeyValueStore(File(it.filesDir, "file-operations"))
    } ?: NoOpStore

    private val uploader = SendOperationRequest(httpClient)
    /**
     * Every call reads the current time, so the deadline check and the timestamps in one flush can
     * differ slightly.
     */
    val clock: () -> Long = { System.currentTimeMillis() }
    private val mutex: Mutex = Mutex()

    // Scope propre à la file : job parent et dispatcher.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Filled at construction from whatever storage already holds; this works because storage is
     * declared, and so initialized, above this line.
     */
    val pendingOperations = MutableStateFlow(loadOperations())

    /** Opérations enregistrées, exposées en lecture seule. */
    val pending: StateFlow<List<OperationEnFile>> = pendingOperations.asStateFlow()

    fun saveOperation(file: OperationEnFile) {
        // The key comes only from cle, so saving a copy of an operation overwrites its earlier
        // record instead of adding a second one; for example, cle "abc12345" gives
        // "abc12345.op.json".
        val key = "${file.cle}.op.json"
        val json = JsonCodec.json.encodeToString(OperationEnFile.serializer(), file)
        storage.write(key, json)
    }

    /**
     * Entries that cannot be read or fail to decode are skipped silently, and an empty store gives
     * an empty list; the result is sorted by creeLeMs, oldest first.
     */
    fun loadOperations(): List<OperationEnFile> =
        storage.keys().mapNotNull { key ->
            storage.read(key)?.let {
                runCatching {
                    JsonCodec.json.decodeFromString(OperationEnFile.serializer(), it)
                }.getOrNull()
            }
        }.sortedBy { it.creeLeMs }

    /**
     * Pousse les opérations [EtatOperation.EN_FILE], dans l'ordre de création ;
     * s'arrête à la première réponse à retenter.
     */
    suspend fun flushOperations(): FlushResult = mutex.withLock {
        var acquitted = 0
        var refused = 0
        // Reads storage rather than the flow, so operations saved since the last refresh are
        // included.
        val pendingNow = loadOperations().filter { it.etat == EtatOperation.EN_FILE }
            .sortedBy { it.creeLeMs }
        for (op in pendingNow) {
            // For example, valableJusquAuMs 1000 with the clock at 1000 is refused without being
            // sent, and its tentatives count does not change.
            if (op.valableJusquAuMs <= clock()) {
                saveOperation(
                    op.copy(
                        etat = EtatOperation.REFUSEE,
                        message = "Délai de règlement dépassé",
                        miseAJourMs = clock(),
                    ),
                )
                refused++
                continue
            }
            // Any exception other than cancellation becomes status 0 with the exception message as
            // flag, which is classed as retryable below. Cancellation is rethrown so the coroutine
            // stops, and withLock still releases the mutex.
            val response = try {
                uploader.apply { payload = op }.send()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                SendResponse(status = 0, flag = e.message)
            }

            // The attempt counter goes up for every send outcome, and all three branches save it.
            val updated = op.copy(tentatives = op.tentatives + 1)
            val status = response.status
            // Order matters: 401, 408 and 429 are tested before the 400..499 range. For example,
            // 201 is acknowledged, 429 is retried, 404 is refused, and 503 or 0 are retried.
            val kind = when {
                status in 200..299 -> ResponseKind.ACQUITTEE
                status == 0 || status == 401 || status == 408 || status == 429 -> ResponseKind.A_RETENTER
                status in 400..499 -> ResponseKind.REFUSEE
                else -> ResponseKind.A_RETENTER
            }
            when (kind) {
                ResponseKind.ACQUITTEE -> {
                    saveOperation(
                        updated.copy(
                            etat = EtatOperation.ENVOYEE,
                            message = null,
                            miseAJourMs = clock(),
                        ),
                    )
                    acquitted++
                }
                ResponseKind.REFUSEE -> {
                    saveOperation(
                        updated.copy(
                            etat = EtatOperation.REFUSEE,
                            message = response.flag ?: "Refusée (${response.status})",
                            miseAJourMs = clock(),
                        ),
                    )
                    refused++
                }
                ResponseKind.A_RETENTER -> {
                    // The state stays EN_FILE and miseAJourMs is left unchanged. The break keeps
                    // later operations from being sent ahead of this one, so the next flush starts
                    // again from it.
                    saveOperation(updated.copy(message = response.flag))
                    break
                }
            }
        }
        // Reloading shows every state in the flow, including ENVOYEE and REFUSEE. The remaining
        // count includes the operation left at a break and all those after it.
        pendingOperations.value = loadOperations()
        val remaining = pendingOperations.value.count { it.etat == EtatOperation.EN_FILE }
        FlushResult(acquitted, refused, remaining)
    }

    /**
     * Limits callback registration to once per instance, while the immediate flush above runs on
     * every call.
     */
    private var networkCallbackRegistered = false

    /**
     * Déclenche un flush immédiat, puis à chaque fois qu'un réseau redevient disponible.
     */
    fun watchNetwork() {
        scope.launch { flushOperations() }
        if (networkCallbackRegistered) return
        networkCallbackRegistered = true
        // Ending with Unit makes the lambda return Unit rather than the launched Job. Each network
        // return starts its own flush, which then waits on the mutex.
        val onOnline = { scope.launch { flushOperations() }; Unit }
        val context = appContextOrNull()
        val connectivity = context
            ?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        if (connectivity != null) {
            // Failures are swallowed, and because the flag is already set, later calls do not try
            // to register again.
            runCatching {
                connectivity.registerDefaultNetworkCallback(InternetCallback(onOnline))
            }
        }
    }

    companion object {
        val OFFLINE_ENDPOINTS: Set<String> = setOf("/api/v1/pay/hors-ligne/reglements")

        /**
         * Accepts whole strings of 8 to 80 letters, digits, underscores or hyphens; for example,
         * "op_12345" matches and "abc" does not.
         */
        val ID_PATTERN = Regex("^[A-Za-z0-9_-]{8,80}$")
    }
}
