/*
 * Shows a ride's status as a chip for display only. StatutChip draws an AssistChip with an empty
 * click handler and enabled set to false, and its text comes from libelle.
 */
package app.transport.course

import androidx.compose.material3.AssistChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brivaro.app.domain.transport.StatutCourse

/** A ride's status as a chip. */
object StatutCourseChip {
    @Composable @JvmStatic
    fun StatutChip(statut: StatutCourse, modifier: Modifier) = AssistChip({}, { Text(libelle(statut)) }, modifier, enabled = false)

    /**
     * The when has no else branch, so it has to name every status it is given a label for.
     */
    fun libelle(statut: StatutCourse): String = when (statut) {
        StatutCourse.RECHERCHE -> "Recherche"
        StatutCourse.ACCEPTEE -> "Acceptée"
        StatutCourse.EN_COURS -> "En cours"
        StatutCourse.TERMINEE -> "Terminée"
        StatutCourse.ANNULEE -> "Annulée"
    }
}
