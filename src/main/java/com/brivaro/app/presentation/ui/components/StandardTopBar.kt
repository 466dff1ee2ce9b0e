package com.brivaro.app.presentation.ui.components

import androidx.compose.runtime.Composable
import app.ui.components.AppTopBar

/** The app's top bar with a back arrow. */
@Composable
fun StandardTopBar(title: String, onBackClick: () -> Unit) = AppTopBar(title = title, onBack = onBackClick)
