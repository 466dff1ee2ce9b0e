package app.commun

import androidx.compose.runtime.Composable
import feature.wallet.screens.ErrorBanner
import feature.wallet.screens.InfoBanner

/** The shared banners under the names the lists give them: an error, a notice. */
@Composable
fun ErreurBanniere(message: String) = ErrorBanner(message)

@Composable
fun MessageBanniere(message: String) = InfoBanner(message)
