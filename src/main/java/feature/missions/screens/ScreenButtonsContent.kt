/*
 * Renders one of several dialog buttons or a role prompt, chosen by kind and all driven by one
 * shared MutableState. Each button kind builds a DialogStateAction or PlanStateAction from a fixed
 * code and the state, and takes its label from a labels object. Kind 6 instead builds a
 * confirmation sentence from the state's value. The actions are created inside remember with no
 * keys, so the first action built at a call site keeps the state it captured, even if a later
 * instance passes a different one.
 */
package feature.missions.screens

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.brivaro.app.feature.abonnement.screens.PlanStateAction
import com.brivaro.app.feature.abonnement.screens.PlansLabels
import com.brivaro.app.feature.profil.screens.IdentiteRoleLabels
import com.brivaro.app.feature.profil.screens.ProfilParrainageLabels
import app.theme.appColors
import java.util.Locale

class ScreenButtonsContent(private val kind: Int, private val state: MutableState<*>) {

    // Renders the dialog button or text selected by kind
    @Composable
    operator fun invoke() {
        // The integer passed to each action is a fixed per-button code and is handed on unchanged
        // together with the state.
        when (kind) {
            0 -> {
                val onClick = remember { DialogStateAction(2, state) }
                TextButton(onClick = onClick, content = MissionDetailLabels.etapeDialogButton)
            }
            1 -> {
                val onClick = remember { DialogStateAction(5, state) }
                TextButton(onClick = onClick, content = MissionDetailLabels.dialogButton)
            }
            2 -> {
                val onClick = remember { DialogStateAction(12, state) }
                TextButton(onClick = onClick, content = MissionsOffreDetailLabels.auteurDialogButton)
            }
            3 -> {
                val onClick = remember { DialogStateAction(13, state) }
                TextButton(onClick = onClick, content = MissionsOffreDetailLabels.auteurNestedDialogButton)
            }
            4 -> {
                val onClick = remember { DialogStateAction(14, state) }
                TextButton(onClick = onClick, content = MissionsOffreDetailLabels.auteurSecondDialogButton)
            }
            5 -> {
                val onClick = remember { DialogStateAction(20, state) }
                TextButton(onClick = onClick, content = IdentiteRoleLabels.dialogButton)
            }
            6 -> {
                // Kind 6 needs the state to hold a String, because the cast throws otherwise.
                var role = state.value as String
                if (role.isNotEmpty()) {
                    // Only the first character is uppercased with Locale.ROOT, so "artisan"
                    // becomes "Artisan". An empty role is left empty and skips the substring call.
                    role = role[0].toString().uppercase(Locale.ROOT) + role.substring(1)
                }
                Text(
                    text = "Soumettre une candidature pour le role \"$role\" ? Des documents justificatifs seront demandes.",
                    color = appColors().textSecondary
                )
            }
            7 -> {
                val onClick = remember { DialogStateAction(24, state) }
                TextButton(onClick = onClick, content = ProfilParrainageLabels.dialogButton)
            }
            else -> {
                // Every kind not matched above, including values outside 0 to 7, ends up on the
                // plan dialog button.
                val onClick = remember { PlanStateAction(0, state) }
                TextButton(onClick = onClick, content = PlansLabels.dialogButton)
            }
        }
    }
}
