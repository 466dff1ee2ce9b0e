package app.ui.talent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.ClickableCard
import app.ui.components.PrimaryButton
import app.ui.components.SecondaryButton
import app.ui.components.formatMontant
import com.brivaro.app.data.atis.OffreReverse

/** The reverse-recruitment offers made to me (the glue `app.feature.ads.DispatchComposable` 16 restarts their card). */
object OffreReverseComposables {
    /** An offer: the post, the salary when given, its status; while pending, « Accepter » and « Refuser ». */
    @Composable
    @JvmStatic
    fun Card(offre: OffreReverse, onAccepter: () -> Unit, onRefuser: () -> Unit) = ClickableCard(Modifier.fillMaxWidth()) {
        Text(offre.poste, fontWeight = FontWeight.SemiBold)
        offre.salaire?.let { Text(formatMontant(it), color = AppColors.current().textSecondary) }
        Text(offre.status, style = MaterialTheme.typography.labelMedium, color = AppColors.current().textSecondary)
        if (offre.status == "pending") {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                PrimaryButton("Accepter", onAccepter)
                SecondaryButton("Refuser", onRefuser)
            }
        }
    }

    /** A skill of mine, on its card (the glue `app.feature.ads.ScreenRouteLambda` 13). */
    @Composable
    @JvmStatic
    fun skillRow(skill: com.brivaro.app.data.atis.TalentSkill) = ChargeCardItem(skill)

    /** A skill in demand, with the offers asking for it (`ScreenRouteLambda` 14). */
    @Composable
    @JvmStatic
    fun skillRequest(competence: com.brivaro.app.data.atis.CompetenceDemandee) = ChargeCardItem(competence)
}
