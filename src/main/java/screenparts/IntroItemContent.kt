/*
 * Draws a lazy-list item, called as a three-argument function with the item scope, composer and
 * change flags, showing a prompt and a button that asks the services model to close the intro.
 */
package screenparts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compat.composeIn
import services.ServicesScreenModel

/** The services list's intro (glue `LambdaDispatcher` 15), until it is closed. */
class IntroItemContent(private val model: ServicesScreenModel) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = composeIn(composer, 0) {
        Column(Modifier.padding(16.dp)) {
            Text("Choisissez les services qui vous intéressent.")
            // Passes fermerIntro as a function reference, so the tap calls the model directly.
            TextButton(onClick = model::fermerIntro) { Text("Compris") }
        }
    }
}
