package app.diaspora.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import app.ui.components.ClickableCard
import com.brivaro.app.data.repositories.AgentRetraitDiaspora

/** The cash-out agents of the diaspora transfers (the glue `app.feature.ads.ScreenRouteLambda` 27 restarts their card). */
object AgentRetraitScreens {
    /** An agent: name, phone, region when known. */
    @Composable
    @JvmStatic
    fun AgentRetraitCard(agent: AgentRetraitDiaspora) = ClickableCard(Modifier.fillMaxWidth()) {
        Text(agent.nom, fontWeight = FontWeight.SemiBold)
        Text(agent.telephone, color = AppColors.current().textSecondary)
        agent.region?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary) }
    }
}
