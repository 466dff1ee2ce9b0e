package annonces

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors

/** The confirm labels of the real-estate dialogs that the glue `app.agence.screens.ScreenLambda` draws. */
object AlertesSingletons {
    /** An alert's deletion, as « Mes alertes » confirms it. */
    val actionContent: @Composable RowScope.() -> Unit = { Text("Supprimer", color = AppColors.Error) }
}

object SejourSingletons {
    val validerContent: @Composable RowScope.() -> Unit = { Text("Valider") }
}

object VisiteSingletons {
    val compteRenduContent: @Composable RowScope.() -> Unit = { Text("Envoyer") }
    val deplacerContent: @Composable RowScope.() -> Unit = { Text("Déplacer") }
    val dateContent: @Composable RowScope.() -> Unit = { Text("OK") }
}

object PublierSingletons {
    val dateContent: @Composable RowScope.() -> Unit = { Text("OK") }
}
