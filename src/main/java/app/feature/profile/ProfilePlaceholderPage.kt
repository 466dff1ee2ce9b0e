package app.feature.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.screens.FaceEnrollScreen
import app.navigation.screens.AbonnementsScreen
import app.navigation.screens.AideScreen
import app.ui.components.SelecteurApparence
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.repositories.IdentiteStatus
import com.brivaro.app.domain.auth.User

/** The profile's body: who is signed in, the identity status, the menu, the appearance and logout. */
@Composable
fun ProfilePlaceholderPage(
    modifier: Modifier,
    navigator: Navigator,
    user: User,
    identiteStatus: IdentiteStatus?,
    isBusy: Boolean,
    onLogout: () -> Unit,
    primary: Color,
    primaryDeep: Color,
    accent: Color,
    surface: Color,
    onSurface: Color,
    onSurfaceMuted: Color,
    divider: Color,
) {
    Column(modifier.verticalScroll(rememberScrollState()).background(surface)) {
        Column(Modifier.fillMaxWidth().background(primaryDeep).padding(20.dp)) {
            Text(listOfNotNull(user.prenom, user.nom).joinToString(" "), color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            user.telephone?.let { Text(it, color = Color.White) }
            val identite = when {
                identiteStatus != null -> "Identité : ${identiteStatus.kycNiveau} · score FITS ${identiteStatus.fitsScore}"
                isBusy -> "Identité : chargement…"
                else -> null
            }
            identite?.let { Text(it, color = accent) }
        }
        val entrees = listOf<Pair<String, () -> Screen>>(
            "Identité & KYC" to { IdentiteScreen() },
            "Vérification d'identité" to { IdentiteVerificationScreen() },
            "Mes documents" to { IdentiteDocumentsScreen() },
            "Changer de role" to { IdentiteRoleScreen() },
            "Score de confiance FITS" to { ProfilScoreConfianceScreen() },
            "Enregistrer mon visage" to { FaceEnrollScreen },
            "Abonnements" to { AbonnementsScreen.INSTANCE },
            "Centre d'aide" to { AideScreen.INSTANCE },
        )
        entrees.forEach { (titre, ecran) ->
            Text(titre, color = onSurface, modifier = Modifier.fillMaxWidth().clickable { navigator.push(ecran()) }.padding(16.dp))
            HorizontalDivider(color = divider)
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("Apparence", color = onSurfaceMuted, modifier = Modifier.weight(1f))
            SelecteurApparence()
        }
        HorizontalDivider(color = divider)
        Text("Se déconnecter", color = primary, fontWeight = FontWeight.Bold, modifier = Modifier.fillMaxWidth().clickable(onClick = onLogout).padding(16.dp))
    }
}
