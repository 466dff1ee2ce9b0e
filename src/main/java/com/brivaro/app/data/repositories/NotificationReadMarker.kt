/*
 * Marks one notification read with a PATCH; the reply is only logged, never decoded or returned.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.patch
import io.ktor.client.statement.bodyAsText

suspend fun NotificationsRepository.markNotificationRead(id: String) {
    client.patch("/api/v1/notifications/{id}/read".replace("{id}", id)).let { logResponse(it, it.bodyAsText()) }
}
