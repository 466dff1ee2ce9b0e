package screenparts

import com.brivaro.app.core.auth.SessionStore
import config.ApiConfig
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.request.bearerAuth
import io.ktor.http.ContentType
import io.ktor.http.contentType

/**
 * The default request of the app's client (`defaultRequest(DefaultRequestSetup(12, …))`), run for
 * each request: the backend's base URL, JSON, and the session's access token as bearer when there
 * is one. 12 is the only [kind] the code builds.
 */
class DefaultRequestSetup(
    val kind: Int,
    private val apiConfig: ApiConfig,
    private val sessionStore: SessionStore,
) : (DefaultRequest.DefaultRequestBuilder) -> Unit {
    override fun invoke(builder: DefaultRequest.DefaultRequestBuilder) {
        builder.url(apiConfig.baseUrl)
        builder.contentType(ContentType.Application.Json)
        sessionStore.readAccessToken()?.let { builder.bearerAuth(it) }
    }
}
