/*
 * Shows the user's trust score. It reads identity state from a Koin-provided IdentiteViewModel,
 * derives three sub-scores from that state and averages them into a global score. It then renders
 * a gradient header, one CritereRow per criterion and a checklist of tips. Every value is
 * recomputed from uiState on each recomposition, so nothing is stored beyond the view model's
 * state flow. The back action in the top bar pops this screen off the navigator.
 */
package app.feature.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.CallReceived
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.RadioButtonUnchecked
import androidx.compose.material.icons.filled.Security
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.feature.viewmodels.IdentiteViewModel
import app.theme.AppColors
import app.theme.AppShapes
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

class ProfilScoreConfianceScreen : Screen {

    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val colors = AppColors.colors()
        // koinScreenModel scopes the view model to this screen in Voyager, so it survives
        // recomposition and lasts for the screen's lifetime instead of being rebuilt on each
        // Content call.
        val screenModel = koinScreenModel<IdentiteViewModel>()
        // collectAsState turns the state flow into Compose state, so each new uiState recomposes
        // the screen and recomputes every score below.
        val uiState by screenModel.uiState.collectAsState()

        Scaffold(
            topBar = { ScreenTopBar(title = "Score de confiance", onBack = { navigator.pop() }) },
            containerColor = colors.background,
            content = { padding ->
                Column(
                    modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(padding).padding(20.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Only the exact strings COMPLETED and PENDING earn 95 and 60; any other
                    // status value gives 20.
                    val kycScore = when (uiState.kycStatus) { "COMPLETED" -> 95; "PENDING" -> 60; else -> 20 }
                    // Each account adds 3 over a base of 75, with the bonus capped at 15: 2
                    // accounts give 81, 5 or more give 90, and none gives 75.
                    val transactionScore = 75 + (uiState.accountCount * 3).coerceAtMost(15)
                    val fraudScore = if (uiState.isWithdrawalLocked) 60 else 88
                    // Integer division truncates the average: PENDING (60), 2 accounts (81) and no
                    // withdrawal lock (88) give 229 / 3 = 76. With non-negative account counts the
                    // result lies between 51 and 91.
                    val globalScore = (kycScore + transactionScore + fraudScore) / 3
                    // The identity colour follows kycScore, so COMPLETED shows success, PENDING
                    // shows warning and anything else shows error. The last two criteria carry
                    // fixed scores that no state changes.
                    val criteria = listOf(
                        ScoreCriteria("Identité vérifiée", kycScore, Icons2.identityIcon(), when { kycScore > 80 -> AppColors.Success; kycScore > 50 -> AppColors.WarningDark; else -> AppColors.Error }),
                        ScoreCriteria("Historique de transactions", transactionScore, Icons2.historyIcon(), AppColors.TealPrimary),
                        ScoreCriteria("Activité suspecte", fraudScore, Icons.Default.Security, if (fraudScore > 80) AppColors.Success else AppColors.WarningDark),
                        ScoreCriteria("Temps de réponse P2P", 82, Icons2.timerIcon(), AppColors.TransferBlue),
                        ScoreCriteria("Complétion des demandes", 90, Icons.AutoMirrored.Filled.CallReceived, AppColors.DepositGreen),
                    )
                    // Both bars are pinned at full progress and split 70/30 by weight, so this
                    // strip looks the same whatever the score.
                    Box(Modifier.fillMaxWidth().height(48.dp).background(AppColors.Success.copy(0.08f), AppShapes.small), contentAlignment = Alignment.CenterStart) { Row { }; Row(modifier = Modifier.fillMaxSize(), verticalAlignment = Alignment.CenterVertically) { LinearProgressIndicator({ 1f }, Modifier.weight(0.7f), color = AppColors.Success, trackColor = AppColors.Success.copy(0.12f), strokeCap = StrokeCap.Round); LinearProgressIndicator({ 1f }, Modifier.weight(0.3f).padding(start = 40.dp), color = AppColors.TealPrimary, trackColor = AppColors.Gray100, strokeCap = StrokeCap.Round) } }
                    // Above 80 the header gradient runs from success to teal; otherwise it runs
                    // from teal to the green primary.
                    Box(Modifier.fillMaxWidth().clip(AppShapes.medium).background(Brush.verticalGradient(listOf(if (globalScore > 80) AppColors.Success else AppColors.TealPrimary, if (globalScore > 80) AppColors.TealPrimary else AppColors.GreenPrimary))).padding(24.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Box(contentAlignment = Alignment.Center) {
                                // The ring fills globalScore percent, e.g. 76 fills 0.76, and the
                                // number is drawn centred on top of it.
                                CircularProgressIndicator({ globalScore / 100f }, Modifier.size(80.dp), strokeWidth = 6.dp, color = Color.White, trackColor = Color.White.copy(0.25f))
                                Text("$globalScore", color = Color.White, fontSize = 28.sp, fontWeight = FontWeight.Bold)
                            }
                            Spacer(Modifier.width(20.dp))
                            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
                                Text("Votre score global", color = Color.White.copy(0.9f), fontSize = 14.sp)
                                Text("sur 100", color = Color.White.copy(0.8f), fontSize = 12.sp)
                                Spacer(Modifier.height(8.dp))
                                Box(Modifier.clip(RoundedCornerShape(10.dp)).background(Color.White.copy(alpha = 0.2f)).padding(horizontal = 10.dp, vertical = 4.dp)) {
                                    Text(
                                        text = when {
                                            // The thresholds are checked from the top down and the
                                            // first bound reached wins: 76 fails 90 and passes 75,
                                            // giving Très bon.
                                            globalScore >= 90 -> "Excellent"
                                            globalScore >= 75 -> "Très bon"
                                            globalScore >= 60 -> "Bon"
                                            globalScore >= 45 -> "Moyen"
                                            else -> "Faible"
                                        },
                                        color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Bold
                                    )
                                }
                            }
                        }
                    }
                    // Each criterion is drawn in list order with the theme's surface and text
                    // colours.
                    criteria.forEach { CritereRow(it, colors.surface, colors.textPrimary, colors.textSecondary) }
                    // The tips card opens with an info icon and a title, inside one
                    // surface-coloured block whose items are spaced 10 dp apart.
                    Column(Modifier.fillMaxWidth().clip(AppShapes.medium).background(colors.surface).padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) { Row { }; Row(verticalAlignment = Alignment.CenterVertically) { Icon(Icons.Default.Info, null, tint= AppColors.TealPrimary, modifier = Modifier.size(20.dp)); Spacer(Modifier.width(8.dp)); Text("Améliorer votre score", fontWeight = FontWeight.Bold, fontSize = 14.sp, color = colors.textPrimary) }
                        // Each tip pairs its text with a to-do flag. The first two stay open until
                        // kycStatus is exactly COMPLETED, and the last two are always open. Open
                        // tips show an empty circle in the pending colour instead of a green
                        // check.
                        listOf("Vérifier votre email et numéro de téléphone" to (uiState.kycStatus != "COMPLETED"), "Compléter votre vérification d'identité KYC" to (uiState.kycStatus != "COMPLETED"), "Effectuer des transactions régulières" to true, "Répondre rapidement aux demandes P2P" to true).forEach { (tip, todo) -> Row(verticalAlignment = Alignment.CenterVertically) { Icon(if (todo) Icons.Default.RadioButtonUnchecked else Icons.Default.CheckCircle, null, tint= if (todo) AppColors.Pending else AppColors.Success, modifier = Modifier.size(16.dp)); Spacer(Modifier.width(8.dp)); Text(tip, color = colors.textSecondary, fontSize = 12.sp) } }
                    }
                }
            }
        )
    }
}
