/*
 * Fills a column with help content about local agents: one explanatory paragraph, a 12 dp gap,
 * then three bullet points. All text is fixed French copy, and AideComponents draws both the
 * paragraph and the list.
 */
package aide.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object RacineAgentsSection {
    @Composable
    operator fun ColumnScope.invoke() {
        AideComponents.Paragraph(
            text = "Dans chaque quartier, des agents Kelvani certifiés vous aident pour vos opérations. Ils peuvent vous inscrire, effectuer des dépôts et retraits en espèces, et vous accompagner dans l’utilisation des services.",
        )
        Spacer(Modifier.height(12.dp))
        // The three bullets appear in list order, and the middle one carries a dial code that is
        // shown exactly as written.
        AideComponents.BulletList(
            listOf(
                "Identifiables par leur badge et gilet Kelvani",
                "Localisez l’agent le plus proche sur Kelvani Maps ou composez *555*0#",
                "Ne communiquez jamais votre PIN à un agent — il n’en a pas besoin",
            ),
        )
    }
}
