package app.feature.offline

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors
import app.ui.components.ClickableCard
import com.brivaro.app.core.offline.OperationEnFile

/** The offline queue's operations. */
object OperationCards {
    /** An operation waiting to be sent: its label, its state and tries, and the server's last word; a tap runs [onClick]. */
    @Composable
    @JvmStatic
    fun operationCard(operation: OperationEnFile, onClick: () -> Unit) = ClickableCard(onClick = onClick) {
        Text(operation.libelle, color = AppColors.current().textPrimary)
        Text("${operation.etat} · ${operation.tentatives} tentative(s)", color = AppColors.current().textSecondary)
        operation.message?.let { Text(it, color = AppColors.current().textSecondary) }
    }
}
