package aide.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compat.composeIn
import androidx.compose.foundation.layout.ColumnScope
import app.theme.AppColors

/** L'en-tête des pages d'aide. */
object AideScaffold {
    /** The page's title over [subtitle], the title larger when [emphasis] (the form `app.airtime.ComposableWrapper` restarts). */
    @Composable @JvmStatic
    fun aideHeader(title: String, subtitle: String, emphasis: Boolean = false) = Column {
        Text(title, style = if (emphasis) MaterialTheme.typography.titleLarge else MaterialTheme.typography.titleMedium, color = AppColors.current().titleColor)
        Text(subtitle, style = MaterialTheme.typography.bodyMedium, color = AppColors.current().textSecondary)
    }

    /** Le titre de la page et, dessous, sa phrase d'introduction. */
    @Composable @JvmStatic
    fun ScaffoldTitle(title: String, subtitle: String) = Column {
        Text(title, style = MaterialTheme.typography.titleLarge, color = AppColors.current().titleColor)
        Text(subtitle, style = MaterialTheme.typography.bodyMedium, color = AppColors.current().textSecondary)
    }

    /** Le titre de la page seul. */
    @Composable @JvmStatic
    fun ScaffoldTitle(title: String) = Text(title, style = MaterialTheme.typography.titleLarge, color = AppColors.current().titleColor)

    /** A help page with its title, then [content]. */
    @Composable @JvmStatic
    fun scaffold(title: String, content: @Composable ColumnScope.() -> Any?) = AidePage(title, null, content)

    /** A help page with its title, then [content], in compiled form. */
    @JvmStatic
    fun HelpPage(title: String, content: Function3<ColumnScope, Composer, Int, Any?>, composer: Composer, changed: Int) =
        composeIn(composer, changed) { AidePage(title, null) { content(this, currentComposer, 0) } }

    /** The steps of the market and messages guides' step cards: their texts stand in no file. */
    @JvmField val stepIntro = emptyList<String>()
    @JvmField val stepLocal = emptyList<String>()
    @JvmField val stepSummary = emptyList<String>()

    /** A guide's numbered [steps]. */
    @JvmStatic
    fun stepCard(steps: List<String>, composer: Composer, changed: Int) = composeIn(composer, changed) { AideComponents.StepList(steps) }

    /** The guide's title and its introduction. */
    @JvmStatic
    fun introCard(title: String, text: String, composer: Composer, changed: Int) = composeIn(composer, changed) { ScaffoldTitle(title, text) }

    /** A section of a guide: its [title], then its body ([content]) on a card. */
    @JvmStatic
    fun sectionCard(title: String, content: Function3<Any?, Composer, Int, Any?>, composer: Composer, changed: Int) = composeIn(composer, changed) {
        Column(
            Modifier.fillMaxWidth().background(AppColors.current().surface, RoundedCornerShape(12.dp)).padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            AideButton.Title(null, title)
            content(this, currentComposer, 0)
        }
    }

    /** A hint of a guide, coloured by its [kind]. */
    @JvmStatic
    fun hintCard(kind: HintKind, title: String, message: String, composer: Composer, changed: Int) =
        composeIn(composer, changed) { AideNotice(AideNoticeKind.valueOf(kind.name).colour(), title, message) }

    /** A paragraph of a guide. */
    @JvmStatic
    fun textBlock(text: String, composer: Composer, changed: Int) = composeIn(composer, changed) { AideComponents.Paragraph(text) }
}
