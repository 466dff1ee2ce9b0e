package feature.missions.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** The cancel buttons' text of the mission page's dialogs. */
object MissionDetailLabels {
    val etapeDialogButton: @Composable RowScope.() -> Unit = { Text("Annuler") }
    val dialogButton: @Composable RowScope.() -> Unit = { Text("Annuler") }
}

/** The cancel buttons' text of the offer page's dialogs about its author. */
object MissionsOffreDetailLabels {
    val auteurDialogButton: @Composable RowScope.() -> Unit = { Text("Annuler") }
    val auteurNestedDialogButton: @Composable RowScope.() -> Unit = { Text("Annuler") }
    val auteurSecondDialogButton: @Composable RowScope.() -> Unit = { Text("Annuler") }
}

/** The confirm button's text of the mission page's cancel dialog. */
object MissionButtonLabels {
    val label: @Composable RowScope.() -> Unit = { Text("Confirmer") }
}

/** The confirm button's text of the offer page's award dialog. */
object MissionsOffreDetailStrings {
    val label: @Composable RowScope.() -> Unit = { Text("Attribuer") }
}
