package app.ui.components

import androidx.compose.runtime.Composable

/** The app's top bar under the names the plans screen gives it: a title and a back arrow. */
@Composable
fun TopAppBar(title: String, backIconContentDescription: String = "", onMenuClick: () -> Unit = {}, navigationIcon: (@Composable () -> Unit)? = null) =
    AppTopBar(title = title, onBack = onMenuClick, navigationIcon = navigationIcon)
