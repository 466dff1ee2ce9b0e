package marketplace.screens

import androidx.compose.runtime.Composable
import app.ui.components.InfoRow

/** A detail line: [label] on the left, [value] on the right. */
@Composable
fun LabelValueRow(label: String, value: String) = InfoRow(label, value)
