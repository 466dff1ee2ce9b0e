package app.feature.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.theme.AppColors
import com.brivaro.app.data.repositories.CandidatureRole

/** A role offered on `IdentiteRoleScreen`; [type] is the role sent to /identite/role. */
data class RoleCardModel(val type: String, val icon: ImageVector, val title: String, val description: String, val color: Color)

/** The role card of `IdentiteRoleScreen`: one can apply while no candidature is open for the role, or after a rejection. */
@Composable
fun RoleCard(role: RoleCardModel, candidature: CandidatureRole?, primary: Color, accent: Color, textSecondary: Color, onApply: () -> Unit) =
    RoleCard(
        RoleInfo(role.type, role.icon, role.title, role.description, role.color), candidature,
        AppColors.current().surface, accent, primary, textSecondary,
        candidature == null || candidature.statut == "rejete", onApply
    )
