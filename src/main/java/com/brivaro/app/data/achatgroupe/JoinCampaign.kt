/*
 * Joins a group-buying campaign by posting the PIN, then checks the reply with ensureSuccess;
 * nothing is returned.
 */
package com.brivaro.app.data.achatgroupe

import app.network.ensureSuccess
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/** Rejoint la campagne [campaignId] avec [pin]. */
suspend fun GroupBuyingClient.joinCampaign(campaignId: String, pin: String) {
    // The {id} placeholder is replaced by campaignId as given.
    val response =
        httpClient.post("/api/v1/group-buying/campaigns/{id}/join".replace("{id}", campaignId)) {
            setBody(CorpsParticipation(pin))
        }
    response.ensureSuccess(response.bodyAsText())
}
