package aide.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn

/**
 * The troubleshooting pages' first lambda singleton (`IconScreenLambdas.lambda1`), in no file:
 * as the first lambda of a screen file (inscription's `BackIconLambda`), the bar's back arrow.
 */
object IconScreenLambda1 : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composeIn(composer, changed) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Retour") }
}
