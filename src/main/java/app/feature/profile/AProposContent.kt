/*
 * Puts the About page's body behind a plain function of padding, composer and change mask, so it
 * can be passed wherever such content is expected. invoke hands the composer and mask to composeIn
 * with Page as the content, and Page reads the installed version from the package manager before
 * laying out the name, the version line and the route line.
 */
package app.feature.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.navigation2.AppConfig
import app.routing.RouteArgs
import app.routing.RouteInfo
import app.theme.AppColors
import app.ui.compat.composeIn

/** The About page's body: the app's name and installed version, and the route it was opened with, if any. */
class AProposContent(
    private val appConfig: AppConfig,
    private val routeArgs: RouteArgs?,
    private val routeInfo: RouteInfo?,
) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) = composeIn(composer, changed) { Page(padding) }

    @Composable
    private fun Page(padding: PaddingValues) {
        val context = LocalContext.current
        // Flags 0 ask only for the basic package info of this app's own package; versionName can
        // be null, and the version line below is then left out.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(appConfig.appName, style = MaterialTheme.typography.headlineSmall, color = AppColors.current().textPrimary)
            version?.let { Text("Version $it", color = AppColors.current().textSecondary) }
            // Both route values must be present, yet only routeInfo's screen name is shown;
            // routeArgs is tested for null and nothing more.
            if (routeArgs != null && routeInfo != null) {
                Text("Ouvert depuis « ${routeInfo.ecran} »", color = AppColors.current().textSecondary)
            }
        }
    }
}
