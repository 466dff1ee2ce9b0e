/*
 * Renders one skill as a row with the name and years of experience on the left and five level dots
 * on the right. The class wraps a single TalentSkill and is called like a composable function,
 * receiving the enclosing card's BoxScope.
 */
package app.ui.talent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brivaro.app.data.atis.TalentSkill
import app.atis.api.RequestHelpers
import app.theme.AppColors

/** Skill card content: name, years of experience and a five-dot level indicator. */
class CompetenceCardContent(val skill: TalentSkill) {
    @Composable
    operator fun invoke(card: BoxScope) {
        // SpaceBetween pushes the text column and the dot row to opposite edges of the row.
        Row(RequestHelpers.paddedFillWidth(2, Modifier, 0.0f, 1, null), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            Column(Modifier, Arrangement.Top, Alignment.Start) {
                // A null name falls back to the label "Compétence".
                Text(skill.nom ?: "Compétence", color = AppColors.current().textPrimary, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyMedium)
                Text("${skill.anneesExperience} ans d'expérience", color = AppColors.current().textSecondary, style = MaterialTheme.typography.labelSmall)
            }
            Row(Modifier, Arrangement.Start, Alignment.Top) {
                // Dot j is filled when j < niveau, so a level of 3 fills dots 0–2 and leaves 3–4
                // empty. A level of 0 or below fills none, and 5 or above fills all five.
                repeat(5) { j ->
                    Box(Modifier.size(8.dp).clip(CircleShape).background(if (j < skill.niveau) AppColors.current().levelFilled else AppColors.current().levelEmpty))
                    // A spacer follows every dot, including the last, so the row ends with 3 dp of
                    // trailing space.
                    Spacer(Modifier.width(3.dp))
                }
            }
        }
    }
}
