/*
 * Composes the body of one help section: an intro paragraph, a spacer, then one guide row per
 * entry of guideTitles, in list order.
 */
package aide.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.actions.ComposeUtils
import app.ui.compat.composeIn

object AideSecuriteSectionContent : Function3<Any?, Composer, Int, Unit> {
    /**
     * Exposes the singleton as a static field for Java callers.
     */
    @JvmField val instance = this

    /**
     * The untyped scope is cast to ColumnScope, so any other receiver throws ClassCastException.
     * Change flags pass through unchanged.
     */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) =
        composeIn(composer, changed) { (scope as ColumnScope).invoke() }

    @Composable
    fun ColumnScope.invoke() {
        Text(
            text = "Kalendo permet aux membres de la diaspora d'investir directement dans des projets en Afrique : immobilier, commerce, agriculture. Parcourez les opportunités d'investissement disponibles, analysez les rendements estimés et investissez en quelques clics.",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )

        ComposeUtils.Spacer(12, Modifier, currentComposer, 6)

        // Each row gets a null first argument and the title. An empty guideTitles list leaves only
        // the text and spacer.
        guideTitles.forEach { title -> AideGuideSections.GuideItem(GuideItem(null, title)) }
    }
}
