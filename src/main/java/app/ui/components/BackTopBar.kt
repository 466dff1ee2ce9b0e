package app.ui.components

import androidx.compose.runtime.Composable

/** A top bar with only its back arrow. */
@Composable
fun BackTopBar(onBack: () -> Unit) = AppTopBar(onBack = onBack)
