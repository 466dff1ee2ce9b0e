package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.platform.LocalContext

/** What screens show of the app itself. */
data class AppConfig(val appName: String)

object LocalAppConfig {
    /** The app's name is its manifest label. */
    val current: AppConfig
        @Composable get() = LocalContext.current.let { AppConfig(it.applicationInfo.loadLabel(it.packageManager).toString()) }

    /** The same, as the compiled screens consume it. */
    @JvmField val local = compositionLocalWithComputedDefaultOf {
        LocalContext.currentValue.let { AppConfig(it.applicationInfo.loadLabel(it.packageManager).toString()) }
    }
}
