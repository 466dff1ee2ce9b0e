package app.network

import com.brivaro.app.core.auth.AuthManager
import com.brivaro.app.data.auth.AuthStore
import com.brivaro.app.data.repositories.ApiClient
import com.brivaro.app.data.repositories.ApiClient2
import com.brivaro.app.data.repositories.ApiClient3
import com.brivaro.app.data.repositories.ApiClientHolder
import com.brivaro.app.data.repositories.ApiClientHolder2
import com.brivaro.app.data.repositories.ApiRepository
import com.brivaro.app.data.repositories.HttpClientHolder
import com.brivaro.app.data.repositories.HttpClientHolder2
import com.brivaro.app.data.repositories.HttpClientHolder3
import com.brivaro.app.data.repositories.HttpClientHolder4
import com.brivaro.app.data.repositories.HttpClientProvider
import com.brivaro.app.data.repositories.HttpClientWrapper
import config.ApiConfig
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.serialization.kotlinx.json.json
import network.AppPlugins
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import screenparts.DefaultRequestSetup

/**
 * The app's one HttpClient (OkHttp) and the session it sends, with the holders that hand the
 * client to the calls. The client gets the pieces of LambdaDispatcher kind 23 that the build
 * holds: JSON, the timeouts and retries of [ApiLambda] (kinds 1, 2), the session plugin and the
 * default request (base URL, JSON, bearer token).
 */
val networkModule: Module = module {
    single { ApiConfig(androidContext()) }
    single { AuthManager(androidContext()) }
    single {
        HttpClient(OkHttp) {
            install(ContentNegotiation) { json(JsonCodec.json) }
            install(HttpTimeout) { ApiLambda(1)(this) }
            install(HttpRequestRetry) { ApiLambda(2)(this) }
            install(AppPlugins.session)
            defaultRequest(DefaultRequestSetup(12, get(), get()))
        }
    }
    single { AuthStore(get(), get(), get()) }
    single { HttpClientHolder(get()) }
    single { HttpClientHolder2(get()) }
    single { HttpClientHolder3(get()) }
    single { HttpClientHolder4(get()) }
    single { HttpClientProvider(get()) }
    single { HttpClientWrapper(get()) }
    single { ApiClientHolder(get()) }
    single { ApiClientHolder2(get()) }
    single { ApiClient(get()) }
    single { ApiClient2(get()) }
    single { ApiClient3(get()) }
    single { ApiRepository(get()) }
}
