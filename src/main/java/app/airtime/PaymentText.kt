package app.airtime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors

/** A line of the airtime payment's summary (`PaymentSummaryTextLambda`): its label, its amount, the total emphasised. */
object PaymentText {
    @Composable
    @JvmStatic
    fun PaymentRow(label: String, value: String, emphasis: Boolean = false) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(label, color = AppColors.current().textSecondary)
            Text(value, color = AppColors.current().textPrimary, fontWeight = if (emphasis) FontWeight.Bold else FontWeight.Normal)
        }
    }

    /** The row under the name its restart lambda (`ComposableWrapper` 0) calls. */
    @Composable
    @JvmStatic
    fun paymentText(label: String, value: String, emphasis: Boolean = false) = PaymentRow(label, value, emphasis)
}
