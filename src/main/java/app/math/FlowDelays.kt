package app.math

import kotlinx.coroutines.flow.Flow
import app.factory.DefaultValueFactory
import address.input.DataSource
import kotlin.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Wraps the receiver with the fixed argument 2; the awaitWithDelay below waits on the resulting
 * DataSource.
 */
internal fun Flow<*>.wrapFlow(): DataSource = DataSource(this, 2)

/** Waits for the first value within [timeout]; fails with the provided message when none arrives in time. */
suspend fun DataSource.awaitWithDelay(
    timeout: Duration,
    messageProvider: DefaultValueFactory
): Result<Any> =
    withTimeoutOrNull(timeout) { first() }?.let { Result.success(it) }
        ?: Result.failure(IllegalStateException(messageProvider.invoke() as String))
