package network

import com.brivaro.app.core.auth.SessionStore
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.http.HttpStatusCode
import org.koin.mp.KoinPlatform

object AppPlugins {
    /** A 401 means the server no longer accepts the session's token: the session is cleared. */
    val session = createClientPlugin("session") {
        onResponse { response ->
            if (response.status == HttpStatusCode.Unauthorized) {
                KoinPlatform.getKoin().get<SessionStore>().closeTokens()
            }
        }
    }
}
