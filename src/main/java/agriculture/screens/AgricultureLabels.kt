@file:JvmMultifileClass
@file:JvmName("AgricultureScreensKt")

package agriculture.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors

// A part of the AgricultureScreensKt facade: a label over its value, under the name compiled callers use.
@Composable
@JvmName("LabeledText")
fun Libelle(label: String, value: String) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(label, color = AppColors.SecondaryText, style = MaterialTheme.typography.labelSmall)
        Text(value, color = AppColors.TertiaryText, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodySmall)
    }
}

/** A row: [label] on the left, [value] on the right (`ScreenInvoker` 0 restarts it). */
@Composable
fun LabeledRow(label: String, value: String, modifier: Modifier) {
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(label, color = AppColors.SecondaryText, style = MaterialTheme.typography.bodySmall)
        Text(value, color = AppColors.TertiaryText, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodySmall)
    }
}
