package app.feature.ads

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** An entry's label in an ad's options menu. */
@Composable
internal fun MenuBarItemContent(label: String) = Text(label, style = MaterialTheme.typography.bodyMedium)
