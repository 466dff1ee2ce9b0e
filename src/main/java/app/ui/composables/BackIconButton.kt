package app.ui.composables

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The back arrow of a top bar under the name the provider screen calls it by; a spinner while [isLoading]. */
@Composable
fun ComposeStateHelper(onClick: () -> Unit, isLoading: Boolean) =
    IconButton(onClick = onClick, enabled = !isLoading) {
        if (isLoading) CircularProgressIndicator(Modifier.padding(12.dp)) else Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Retour")
    }
