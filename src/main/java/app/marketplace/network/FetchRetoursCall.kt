package app.marketplace.network

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.core.network.PageBrivaro
import com.brivaro.app.data.marketplace.RetoursResponse
import com.brivaro.app.domain.marketplace.RetourCommande
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText

/**
 * GET retours : on décode une [PageBrivaro] de [RetourCommande] puis l'on recompose la
 * réponse à plat en [RetoursResponse].
 */
internal class FetchRetoursCall(
    private val api: MarketplaceApi,
    private val page: Int,
) {
    private val serializer = PageBrivaro.serializer(RetourCommande.serializer())

    suspend operator fun invoke(): RetoursResponse {
        val response = api.client.get("/api/v1/marche/retours") {
            parameter("page", page)
        }
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        val pagee = try {
            // Called with false, unlike the other calls here; the result must decode as a whole
            // PageBrivaro.
            json.decodeFromJsonElement(serializer, JsonCodec.unwrap(element, false))
        } catch (e: Exception) {
            throw ApiException(e)
        }
        // Arguments are positional, so this order must match the RetoursResponse constructor; a
        // swapped pair of same-typed fields would compile and silently mix values.
        return RetoursResponse(
            pagee.donnees,
            pagee.total,
            pagee.page,
            pagee.parPage,
            pagee.totalPages,
        )
    }
}
