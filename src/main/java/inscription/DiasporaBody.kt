package inscription

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn

/** The number page's code part (`PhoneStepContent`), shown once the SMS code is sent: on to typing it, [onNext]. */
class DiasporaBody(private val onNext: () -> Unit) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) =
        composeIn(composer, changed) { TextButton(onNext) { Text("Saisir le code reçu par SMS") } }
}
