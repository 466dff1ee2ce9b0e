package app.dortalin.screens

import androidx.compose.runtime.Composable
import app.ui.components.SectionTitle

/** Pieces of the parcel sheets that the merged lambdas call. */
object RideParcelComponents {
    @Composable
    fun section(text: String) = SectionTitle(text)
}
