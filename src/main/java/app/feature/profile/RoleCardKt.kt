/*
 * Draws one tappable card for a role, showing its icon, label and description from RoleInfo and a
 * trailing indicator chosen from the optional candidature. A null role means there is no
 * candidature, which gives no coloured border and a chevron; otherwise the border uses the role
 * colour and the indicator reflects its statut.
 */
package app.feature.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.AppShapes
import com.brivaro.app.data.repositories.CandidatureRole

/**
 * Clicks reach onClick only while enabled is true; all colours except the role tint and the
 * rejection red come from the caller.
 */
@Composable
fun RoleCard(
    roleInfo: RoleInfo,
    role: CandidatureRole?,
    backgroundColor: Color,
    accentColor: Color,
    titleColor: Color,
    subtitleColor: Color,
    enabled: Boolean,
    onClick: () -> Unit
) {
    val shape = AppShapes.roleCard
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor, shape)
            .border(1.dp, if (role != null) roleInfo.color.copy(alpha = 0.6f) else Color.Transparent, shape)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                modifier = Modifier.size(48.dp).background(roleInfo.color.copy(alpha = 0.2f), shape),
                contentAlignment = Alignment.Center
            ) {
                Icon(roleInfo.icon, null, Modifier.size(26.dp), roleInfo.color)
            }
            Spacer(Modifier.width(14.dp))
            // The 1f weight makes the text column take the remaining width, which pushes the
            // status indicator to the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(roleInfo.label, color = titleColor, fontWeight = FontWeight.SemiBold, fontSize = 15.sp)
                Text(roleInfo.description, color = subtitleColor, fontSize = 12.sp)
            }
            // A null role gives the chevron, "approuve" gives a pill in the role colour, "rejete"
            // gives red retry text, and any other statut shows "En cours".
            when (role?.statut) {
                null -> Icon(Icons.Default.ChevronRight, null, tint = subtitleColor)
                "approuve" -> Box(
                    modifier = Modifier.background(roleInfo.color.copy(alpha = 0.2f), shape)
                        .padding(horizontal = 10.dp, vertical = 4.dp),
                ) { Text("Approuve", color = roleInfo.color, fontSize = 11.sp, fontWeight = FontWeight.Bold) }
                "rejete" -> Text("Rejeté — réessayer", color = AppColors.current().error, fontSize = 11.sp)
                else -> Text("En cours", color = subtitleColor, fontSize = 11.sp)
            }
        }
    }
}
