package app.atis.api

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.ComposeUtils
import app.network.ensureSuccess
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/** Request and text helpers under the names their callers use. */
object RequestHelpers {
    /** The POST of `offres/{id}/accepter`. */
    @JvmStatic
    fun buildStatement(companion: HttpMethod.Companion, builder: HttpRequestBuilder, statementBuilder: HttpRequestBuilder, client: HttpClient): HttpStatement =
        ComposeUtils.postStatement(companion, builder, statementBuilder, client)

    @JvmStatic
    fun requireSuccess(response: HttpResponse, text: String) = response.ensureSuccess(text)

    @JvmStatic
    fun concat3(first: String, second: String, third: String): String = first + second + third

    @JvmStatic
    fun concatThree(first: String, second: String, third: String): String = first + second + third

    /** `modifier.fillMaxWidth()` as the compiled skill card calls it (bit 1 of [mask]: the default fraction). */
    @JvmStatic
    fun paddedFillWidth(kind: Int, modifier: Modifier, fraction: Float, mask: Int, marker: Any?): Modifier =
        modifier.fillMaxWidth(if (mask and 1 != 0) 1f else fraction)

    /** A gap [height] units high, as the home's lists call it. */
    @Composable
    fun space(height: Int, modifier: Modifier) = Spacer(modifier.height(height.dp))

    /** A gap [height] units high, as the savings lists call it. */
    @Composable
    fun spacerHeight(height: Float, modifier: Modifier) = Spacer(modifier.height(height.dp))
}

/** [ensureSuccess] under the name the Atis calls use. */
internal fun checkResponse(response: HttpResponse, text: String) = response.ensureSuccess(text)
