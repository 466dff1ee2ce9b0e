/*
 * Draws a labelled row with a position's coordinates.
 */
package app.math

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors
import location.Address

/** The position picker's rows. */
object AddressPicker {
    /** [label] over the position's coordinates. */
    @Composable @JvmStatic
    fun addressRow(label: String, address: Address) = Column {
        Text(label, color = AppColors.current().textPrimary)
        // Formats with the default locale to five decimals, so 9.5412345 gives "9.54123".
        Text("%.5f, %.5f".format(address.latitude, address.longitude), color = AppColors.current().textSecondary)
    }
}
