package app.ui.components

import androidx.compose.runtime.Composable

/** A screen's header: the app's top bar under the name some screens call it by. */
@Composable
fun ScreenHeader(title: String, onNavigateBack: () -> Unit, subtitle: String? = null) = AppTopBar(title = title, subtitle = subtitle, onNavigateBack = onNavigateBack)
