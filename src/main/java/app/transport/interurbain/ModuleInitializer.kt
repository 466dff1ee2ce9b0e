package app.transport.interurbain

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The inter-city page's fixed texts, the bodies of `InterurbainComposables`' lambdas 1, 3, 4 and 6 (by their places
 * among the page's icon lambdas 2, 5, 7–9): the button « Publier un trajet » (glue `app.composables.ScreenContentLambda`
 * 11), the tabs « Rechercher » and « Mes trajets », the day picker's « Tous ».
 */
object ModuleInitializer {
    @JvmField val lambda1: @Composable () -> Unit = { Text("Publier un trajet") }
    @JvmField val lambda3: @Composable () -> Unit = { Text("Rechercher") }
    @JvmField val lambda4: @Composable () -> Unit = { Text("Mes trajets") }
    @JvmField val lambda6: @Composable () -> Unit = { Text("Tous") }
}
