package address.input

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** A banner (restarted by the glue `address.input.MultiSceneLambda`; no file tells more than its values and their names). */
object ErrorBanner {
    /**
     * Its title row ([titleContent], [title], [actionContent]); while [isExpanded], [subtitle] (a tap
     * runs [description]) and [content]; « Fermer » runs [onDismiss].
     */
    @Composable @JvmStatic
    fun show(
        isExpanded: Boolean, title: String, subtitle: String, onDismiss: () -> Unit, description: () -> Unit,
        titleContent: ComposableLambda, actionContent: ComposableLambda, content: ComposableLambda,
    ) {
        Column(Modifier.fillMaxWidth().padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                titleContent(currentComposer, 0)
                Text(title, Modifier.weight(1f), color = AppColors.current().textPrimary)
                actionContent(currentComposer, 0)
            }
            if (isExpanded) {
                Text(subtitle, Modifier.clickable(onClick = description), color = AppColors.current().textSecondary)
                content(currentComposer, 0)
            }
            TextButton(onDismiss) { Text("Fermer") }
        }
    }
}
