package app.data.network

import app.network.decode
import com.brivaro.app.data.wallet.CarteBrivaro
import io.ktor.client.request.put
import io.ktor.client.request.setBody

/** PUT /wallet/cards/{id}/plafond: sets the card's spending limit; the server answers with the card. */
internal suspend fun updateCardLimit(api: WalletClient, cardId: String, plafond: Long): CarteBrivaro =
    api.httpClient.put("/api/v1/wallet/cards/$cardId/plafond") { setBody(mapOf("plafond" to plafond)) }.decode(CarteBrivaro.serializer())
