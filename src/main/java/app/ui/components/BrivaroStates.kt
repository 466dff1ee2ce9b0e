/*
 * Each member forwards to one app or material3 composable, fixing a few arguments such as full
 * width, a bold title or a spaced emoji prefix.
 */
package app.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import feature.wallet.screens.ErrorBanner
import feature.wallet.screens.InfoBanner

/** The app's states, buttons and top-bar pieces under the `Brivaro*` names the agriculture screens use. */
enum class BannerStyle { Info }

@Composable
fun BrivaroBanner(message: String, style: BannerStyle, onDismiss: () -> Unit) = InfoBanner(message)

/**
 * The emoji and message are joined by one space into the empty state's title, so emoji "*" and
 * message "Aucun lot" give "* Aucun lot".
 */
@Composable
fun BrivaroEmptyState(emoji: String, message: String, body: String?, modifier: Modifier = Modifier) =
    EmptyState(title = "$emoji $message", body = body, modifier = modifier)

/** Shows [error] with its retry and dismiss actions; nothing when [error] is null. */
@Composable
fun BrivaroErrorState(error: String?, onDismiss: () -> Unit, onRetry: () -> Unit) {
    if (error == null) return
    ErrorBanner(error)
    // The banner and the button row are emitted straight into the caller's layout, so whether they
    // stack or sit side by side depends on the caller's container.
    Row {
        TextButton(onClick = onRetry) { Text("Réessayer") }
        TextButton(onClick = onDismiss) { Text("Fermer") }
    }
}

/**
 * The spinner is tinted with the palette's primary colour.
 */
@Composable
fun BrivaroLoadingState() = CircularProgressIndicator(color = AppColors.current().primary)

/**
 * Always fills the width; the caller's loading flag goes to PrimaryButton's isLoading.
 */
@Composable
fun BrivaroPrimaryButton(text: String, onClick: () -> Unit, loading: Boolean = false, enabled: Boolean = true) =
    PrimaryButton(text, onClick, Modifier.fillMaxWidth(), isLoading = loading, enabled = enabled)

@Composable
fun BrivaroSecondaryButton(text: String, onClick: () -> Unit, enabled: Boolean = true) =
    SecondaryButton(text, onClick, Modifier.fillMaxWidth(), enabled = enabled)

@Composable
fun AppBarTitle(text: String) = Text(text, fontWeight = FontWeight.SemiBold)

/**
 * The arrow's content description is fixed to "Retour".
 */
@Composable
fun BackButton(onClick: () -> Unit) = IconButton(onClick = onClick) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Retour") }

/**
 * Qualified by package so the call reaches material3's TopAppBar rather than this same-named
 * function; backgroundColor becomes the bar's containerColor.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopAppBar(title: @Composable () -> Unit, navigationIcon: @Composable () -> Unit = {}, actions: @Composable RowScope.() -> Unit = {}, backgroundColor: Color = Color.Unspecified) =
    androidx.compose.material3.TopAppBar(title, navigationIcon = navigationIcon, actions = actions, colors = TopAppBarDefaults.topAppBarColors(containerColor = backgroundColor))
