package aide.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.compat.composeIn
import app.ui.components.ScreenScaffold
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/** A row of a finance page's worked example: its [label], its [value]; the [total] row stands out. */
class SummaryRow(val label: String, val value: String, val total: Boolean)

/**
 * The Islamic-finance pages' layout and the pieces of their sections (AideHelpComposables): the
 * lists of points and steps stand in no file and are empty (README).
 */
object FinanceSections {
    @JvmField val MURABAHA_STEPS = emptyList<String>()
    @JvmField val MURABAHA_POINTS = emptyList<String>()
    @JvmField val IJARA_POINTS = emptyList<String>()
    @JvmField val MUSHARAKA_POINTS = emptyList<String>()
    @JvmField val QARD_HASAN_STEPS = emptyList<String>()
    @JvmField val QARD_HASAN_POINTS = emptyList<String>()
    @JvmField val EPARGNE_OPTIONS = emptyList<String>()
    @JvmField val EPARGNE_POINTS = emptyList<String>()
    @JvmField val TELSATIA_POINTS = emptyList<String>()
    @JvmField val TELSATIA_STEPS = emptyList<String>()

    /** A finance page: the bar with [title] and its back arrow, then the page's list ([content]). */
    @JvmStatic
    fun Section(title: String, content: (LazyListScope) -> Any?, composer: Composer, changed: Int) = composeIn(composer, changed) {
        val navigator = LocalNavigator.currentOrThrow
        Scaffold(topBar = { ScreenScaffold.TopBar(title, onBack = { navigator.pop() }) }) { padding ->
            LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                content(this)
            }
        }
    }

    /** A section's paragraph. */
    @JvmStatic
    fun DescriptionText(text: String, composer: Composer, changed: Int) = composeIn(composer, changed) { AideComponents.Paragraph(text) }

    /** A section's bullet points. */
    @JvmStatic
    fun PointsList(points: List<String>, composer: Composer, changed: Int) = composeIn(composer, changed) { AideComponents.BulletList(points) }

    /** A section's numbered steps. */
    @JvmStatic
    fun StepsList(steps: List<String>, composer: Composer, changed: Int) = composeIn(composer, changed) { AideComponents.StepList(steps) }

    /** A section's options. */
    @JvmStatic
    fun OptionsList(options: List<String>, composer: Composer, changed: Int) = composeIn(composer, changed) { AideComponents.BulletList(options) }

    /** A worked example: its [rows] on a card, then its [note]. */
    @JvmStatic
    fun ExampleCard(rows: List<SummaryRow>, note: String, composer: Composer, changed: Int) = composeIn(composer, changed) {
        Column(
            Modifier.fillMaxWidth().background(AppColors.current().background, RoundedCornerShape(8.dp)).padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            for (row in rows) Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                val weight = if (row.total) FontWeight.Bold else FontWeight.Normal
                Text(row.label, style = MaterialTheme.typography.bodyMedium, fontWeight = weight)
                Text(row.value, style = MaterialTheme.typography.bodyMedium, fontWeight = weight)
            }
            AideComponents.Paragraph(note)
        }
    }
}
