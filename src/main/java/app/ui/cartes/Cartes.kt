package app.ui.cartes

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.ui.components.AppCard
import feature.wallet.screens.InfoBanner

/** A notice in the info banner's look. */
@Composable
fun MessageInfo(texte: String) = InfoBanner(texte)

/** A plain card holding [content]. */
@Composable
fun CarteInfo(content: @Composable ColumnScope.() -> Unit) = AppCard(content = content)
