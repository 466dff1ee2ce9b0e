/*
 * Lists the roles a user can request in a scrolling column, under a heading and any error message.
 * Each role goes to RoleCard with its matching candidature, if any, and a flag saying whether it
 * can be chosen. Choosing one writes the role into selectedRole and sets showConfirmation, both
 * held by the caller.
 */
package app.feature.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.presentation.IdentiteUiState
import app.theme.AppColors
import com.brivaro.app.data.repositories.CandidatureRole

@Composable
fun IdentityRoleContent(
    labelColor        : Color,
    padding           : PaddingValues,
    uiState           : IdentiteUiState,
    roles             : List<RoleInfo>,
    candidatureMap    : Map<String, CandidatureRole>,
    cardColor         : Color,
    textColor         : Color,
    secondaryTextColor: Color,
    selectedRole      : MutableState<RoleInfo?>,
    showConfirmation  : MutableState<Boolean>
) {
    // Scaffold padding comes before verticalScroll and the 16.dp padding after, so scrolling stays
    // inside the insets while the content keeps its margins.
    Column(
        modifier            = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            "Demander un nouveau role",
            color = labelColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 1.sp
        )

        // Nothing is drawn when errorMessage is null.
        uiState.errorMessage?.let {
            Text(it, color = AppColors.current().error, fontSize = 12.sp)
        }

        // Candidatures are looked up by role.id, so a role missing from the map counts as never
        // requested.
        roles.forEach { role ->
            val candidature = candidatureMap[role.id]
            // A role can be requested unless a request is pending or a non-rejected one exists
            val canSelect = !uiState.hasPending &&
                (candidature == null || candidature.statut == "rejete")
            // Keyed on role, the same lambda is reused across recompositions while the RoleInfo is
            // equal, giving RoleCard a stable onSelect.
            val onSelect = remember(role) {
                {
                    selectedRole.value = role
                    showConfirmation.value = true
                }
            }
            RoleCard(
                role,
                candidature,
                cardColor,
                textColor,
                secondaryTextColor,
                labelColor,
                canSelect,
                onSelect
            )
        }

        // Adds 24.dp after the last card, on top of the 12.dp gap from the arrangement.
        Spacer(Modifier.height(24.dp))
    }
}
