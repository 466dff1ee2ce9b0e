package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/** What screens show of the app itself. */
data class AppConfig(val appName: String)

object LocalAppConfig {
    /** The app's name is its manifest label. */
    val current: AppConfig
        @Composable get() = LocalContext.current.let { AppConfig(it.applicationInfo.loadLabel(it.packageManager).toString()) }
}
