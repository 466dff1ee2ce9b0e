/*
 * Builds the profile screen: a header with the user's name, phone, identity level or loading text
 * and trust score, then a list of menu entries, an appearance selector and a logout link. Each
 * entry is a triple of icon, label and screen factory, and the factory runs only when its row is
 * tapped, so the screen is built at that moment and pushed on the navigator. ProfilForm reuses
 * ActionRow for every entry and IdentityPanel for the score; every colour comes from the caller.
 */
package app.feature.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.CardMembership
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Help
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material.icons.filled.Work
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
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

/** The profile's parts, under the names their compiled restart lambdas call. */
object CheckboxLabel {
    /** The profile's body: who is signed in, the identity status, the menu, the appearance and logout. */
    @Composable @JvmStatic @JvmName("ProfilForm")
    fun ProfilForm(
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
        // The caller's modifier comes first, so its size and placement wrap the whole scrolling
        // column.
        Column(modifier.verticalScroll(rememberScrollState()).background(surface)) {
            Row(Modifier.fillMaxWidth().background(primaryDeep).padding(20.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    // Null name parts are dropped before joining, so with only a first name there
                    // is no trailing space, and with neither part the line is empty.
                    Text(listOfNotNull(user.prenom, user.nom).joinToString(" "), color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    user.telephone?.let { Text(it, color = Color.White) }
                    when {
                        // The first branch that holds wins: a known status is shown even while
                        // busy, busy alone shows the loading text, and with neither no identity
                        // line appears.
                        identiteStatus != null -> Text("Identité : ${identiteStatus.kycNiveau}", color = accent)
                        isBusy -> Text("Identité : chargement…", color = accent)
                    }
                }
                // The score panel appears only once the identity status is known.
                identiteStatus?.let { IdentityPanel(it.fitsScore, accent) }
            }
            // Screens are given as factories, so each tap builds its target when it happens and
            // not while this list is composed.
            val entrees = listOf<Triple<ImageVector, String, () -> Screen>>(
                Triple(Icons.Filled.Badge, "Identité & KYC") { IdentiteScreen() },
                Triple(Icons.Filled.VerifiedUser, "Vérification d'identité") { IdentiteVerificationScreen() },
                Triple(Icons.Filled.Description, "Mes documents") { IdentiteDocumentsScreen() },
                Triple(Icons.Filled.Work, "Changer de role") { IdentiteRoleScreen() },
                Triple(Icons.Filled.Star, "Score de confiance FITS") { ProfilScoreConfianceScreen() },
                Triple(Icons.Filled.Face, "Enregistrer mon visage") { FaceEnrollScreen },
                Triple(Icons.Filled.CardMembership, "Abonnements") { AbonnementsScreen.INSTANCE },
                Triple(Icons.Filled.Help, "Centre d'aide") { AideScreen.INSTANCE },
                Triple(Icons.Filled.Info, "À propos") { AProposScreen.INSTANCE },
                Triple(Icons.Filled.Lock, "Sécurité") { AddMoneyScreen() },
                Triple(Icons.Filled.Settings, "Paramètres") { PaymentText() },
            )
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each row pushes the result of its factory; the primary colour is passed as the
                // row's shadow colour.
                entrees.forEach { (icone, titre, ecran) ->
                    ActionRow(icone, titre, surface, onSurface, divider, primary) { navigator.push(ecran()) }
                }
                // The label takes the spare width, which puts the selector at the row's end.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Apparence", color = onSurfaceMuted, modifier = Modifier.weight(1f))
                    SelecteurApparence()
                }
                // clickable comes before padding, so the 16 dp above and below are part of the tap
                // area; onLogout is called directly, and isBusy does not disable it.
                Text("Se déconnecter", color = primary, fontWeight = FontWeight.Bold, modifier = Modifier.fillMaxWidth().clickable(onClick = onLogout).padding(vertical = 16.dp))
            }
        }
    }

    /** One menu entry: its icon and label on a bordered card. */
    @Composable @JvmStatic @JvmName("ActionRow")
    fun ActionRow(icon: ImageVector, label: String, containerColor: Color, contentColor: Color, borderColor: Color, shadowColor: Color, onClick: () -> Unit) {
        // One shape serves the shadow, background and border, so their corners match.
        val forme = RoundedCornerShape(12.dp)
        // Padding comes last, so the whole card, padding included, responds to the tap.
        Row(
            Modifier.fillMaxWidth().shadow(2.dp, forme, ambientColor = shadowColor, spotColor = shadowColor).background(containerColor, forme)
                .border(1.dp, borderColor, forme).clickable(onClick = onClick).padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // No content description: the label beside the icon carries the meaning.
            Icon(icon, null, tint = contentColor)
            Text(label, color = contentColor, modifier = Modifier.padding(start = 12.dp))
        }
    }

    /** The FITS trust score beside the user's name. */
    @Composable @JvmStatic @JvmName("IdentityPanel")
    fun IdentityPanel(value: Int, tint: Color) {
        // The score is shown above a fixed "FITS" caption, both in the given tint.
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text("$value", color = tint, fontSize = 24.sp, fontWeight = FontWeight.Bold)
            Text("FITS", color = tint, fontSize = 11.sp)
        }
    }

    /** A number shown as it is (`app.ui.compose.LongArgLambda` restarts it). */
    @Composable @JvmStatic @JvmName("show")
    fun show(value: Long) = Text(value.toString())
}
