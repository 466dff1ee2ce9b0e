package config

import android.content.Context
import com.brivaro.id.R

/**
 * The backend the app talks to. Its one setting is `api_base_url`: the string resource, unless a
 * JVM system property of the same name is set (tests and the Robolectric start set it to point the
 * app at the backend stand-in on this machine). Read on each request, so a change takes effect at once.
 */
class ApiConfig(context: Context) {
    private val resourceUrl: String = context.getString(R.string.api_base_url)

    val baseUrl: String get() = System.getProperty(SETTING) ?: resourceUrl

    companion object {
        const val SETTING = "api_base_url"
    }
}
