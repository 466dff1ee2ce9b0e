/*
 * Starts a wallet recharge by posting the amount, the operator's code and the phone number, then
 * decodes the reply into RechargeInitiee. Unlike the QR calls, it goes through
 * RechargeApi.httpClient instead of HttpApiClient.client.
 */
package app.data.network

import com.brivaro.app.domain.wallet.DemandeRecharge
import com.brivaro.app.domain.wallet.OperateurRecharge
import com.brivaro.app.domain.wallet.RechargeInitiee
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

/**
 * Lance le rechargement du wallet auprès de l'opérateur choisi.
 */
suspend fun initiateRechargeRequest(
    api: RechargeApi,
    amount: Long,
    operateur: OperateurRecharge,
    phoneNumber: String,
): RechargeInitiee {
    val response = api.httpClient.post("/api/v1/money/recharge/initiate") {
        // Only operateur.code is sent, not the whole operator value. The amount and phone number
        // go through unchanged, with no trimming or range check here.
        setBody(DemandeRecharge(amount, operateur.code, phoneNumber))
    }
    val body = response.bodyAsText()
    // valide la réponse HTTP avant décodage
    response.ensureSuccess(body)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    // A body that parses as JSON but does not fit RechargeInitiee fails at this step, also as
    // ApiException.
    return try {
        json.decodeFromJsonElement(RechargeInitiee.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
