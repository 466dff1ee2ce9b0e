package app.ui.talent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import app.ui.components.ClickableCard
import app.ui.components.EmptyState
import app.ui.components.SectionTitle
import com.brivaro.app.data.atis.CompetenceDemandee
import com.brivaro.app.data.atis.PredictionTalent
import com.brivaro.app.data.atis.TalentSkill

/** The talent profile's sections (`talent.screenmodel.ChargeCardState`): my skills, the skills in demand, my predictions. */
object ChargeCardPlaceholders {
    val todayHeader: @Composable LazyItemScope.() -> Unit = { SectionTitle("Mes compétences") }
    val todayEmpty: @Composable LazyItemScope.() -> Unit = { EmptyState(texte = "Aucune compétence") }
    val defaultHeader: @Composable LazyItemScope.() -> Unit = { SectionTitle("Compétences demandées") }
    val defaultEmpty: @Composable LazyItemScope.() -> Unit = { EmptyState(texte = "Aucune compétence demandée") }
    val manualHeader: @Composable LazyItemScope.() -> Unit = { SectionTitle("Métiers pour moi") }
}

/** A card of those sections: a skill of mine, a skill in demand (offers asking for it) or a predicted job (my score). */
@Composable
fun ChargeCardItem(card: Any) {
    ClickableCard(Modifier.fillMaxWidth()) {
        when (card) {
            is TalentSkill -> Box { CompetenceCardContent(card)(this) }
            is CompetenceDemandee -> Lines(card.nom, "${card.offres} offre(s)")
            is PredictionTalent -> Lines(card.jobTitle, "Score ${card.score}")
        }
    }
}

@Composable
private fun Lines(title: String, detail: String) {
    Text(title, fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
    Text(detail, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
}
