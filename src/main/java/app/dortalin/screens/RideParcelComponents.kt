package app.dortalin.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.appColors
import app.ui.components.SectionTitle

/** Pieces of the parcel sheets that the merged lambdas call. */
object RideParcelComponents {
    @Composable
    fun section(text: String) = SectionTitle(text)

    @JvmStatic @Composable
    fun ParcelTitle(text: String) = Text(text, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)

    @JvmStatic @Composable
    fun ParcelLabel(text: String) = Text(text, style = MaterialTheme.typography.bodySmall, color = appColors().texteSecondaire)
}
