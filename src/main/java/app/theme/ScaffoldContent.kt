package app.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.components.Scaffold

/** A screen's scaffold as the tontines list calls it: its bar ([title]), its add button, its body. */
@Composable
fun ScaffoldContent(
    title: @Composable () -> Unit,
    floatingActionButton: @Composable () -> Unit,
    containerColor: Color,
    content: @Composable (PaddingValues) -> Unit,
) = Scaffold(topBar = title, floatingActionButton = floatingActionButton, containerColor = containerColor, content = content)
