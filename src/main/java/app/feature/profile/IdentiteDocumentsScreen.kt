// The document card's restart lambda (DocumentDetailContent.java) calls it as DocumentDetailScreenKt.DocumentDetailContent.
@file:JvmName("DocumentDetailScreenKt")

package app.feature.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.presentation.IdentiteRepository
import app.theme.AppColors
import app.ui.components.ScreenScaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.repositories.DocumentDetail

/** My identity documents: the bar "Mes documents" over [IdentityDocumentsDestination]. */
class IdentiteDocumentsScreen : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val model = koinScreenModel<IdentiteRepository>()
        val state = model.state.collectAsState()
        LaunchedEffect(Unit) { model.reload() }
        val c = AppColors.current()
        Scaffold(topBar = { ScreenScaffold.TopBar("Mes documents", onBack = { navigator.pop() }) }, containerColor = c.background) { padding ->
            IdentityDocumentsDestination(c.background, c.primary, c.textPrimary, c.surface, c.textSecondary, state, model)(padding)
        }
    }
}

@Composable
fun DocumentsHeader(accent: Color) =
    Text("Vos pièces d'identité et leur vérification", color = accent, fontWeight = FontWeight.SemiBold)

/** One document: its type, its state and its trust score. */
@Composable
@JvmName("DocumentDetailContent")
fun InternshipCardList(document: DocumentDetail, accent: Color, onSurface: Color, onSurfaceMuted: Color, surface: Color) {
    Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = surface)) {
        Column(Modifier.padding(16.dp)) {
            Text(document.type, color = onSurface, fontWeight = FontWeight.SemiBold)
            Text("Statut : ${document.status}", color = onSurfaceMuted, fontSize = 13.sp)
            Text("Score de confiance : ${document.docTrustScore}", color = accent, fontSize = 13.sp)
        }
    }
}

@Composable
fun DocumentsFooter() =
    Text("Un document rejeté peut être envoyé de nouveau depuis Identité & KYC.", color = AppColors.current().textSecondary, fontSize = 12.sp)
