package aide.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.compat.composeIn
import app.ui.components.ClickableCard
import cafe.adriel.voyager.core.screen.Screen

/** The help pages' text pieces: a paragraph and a bullet list. */
object AideComponents {
    @Composable
    fun Paragraph(text: String) {
        Text(text, style = MaterialTheme.typography.bodyMedium, color = AppColors.current().texteSecondaire)
    }

    @Composable
    fun BulletList(items: List<String>) {
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            for (item in items) {
                Row {
                    Text("•", color = AppColors.current().accentColor, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.width(8.dp))
                    Paragraph(item)
                }
            }
        }
    }

    /** Numbered steps. */
    @Composable
    fun StepList(steps: List<String>) = Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        steps.forEachIndexed { i, step -> Row { Text("${i + 1}.", color = AppColors.current().accentColor, fontWeight = FontWeight.Bold); Spacer(Modifier.width(8.dp)); Paragraph(step) } }
    }

    /** A subsection of a root help page: its title; a tap opens its body [kind]. */
    @Composable
    fun SectionAideRacine(title: String, kind: AideSubsectionBody) = AideOpeningItem(title, null, null, kind)

    @Composable
    fun NoticeCard(level: AideNoticeKind, title: String, message: String) = AideNotice(level.colour(), title, message)

    /** Links to other pages (or feature screens), each under its label. */
    @Composable
    fun RelatedLinks(links: List<Pair<String, Screen>>) = Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        for ((label, screen) in links) AideLink(label, screen)
    }

    @Composable
    fun ItemList(items: List<String>) = BulletList(items)

    @Composable
    fun DetailCard(header: String, body: String) = AideSectionBlock(AideSection(header, listOf(body).filter { it.isNotEmpty() }))

    // Lists and sections of the root pages whose text stands in no file.
    val primaryItems = emptyList<String>()
    val secondaryItems = emptyList<String>()
    const val detailHeader = ""
    const val detailBody = ""
    val faqItems = emptyList<FaqItem>()
    val sectionTransport = AideSection.SANS_TEXTE
    val sectionVehicles = AideSection.SANS_TEXTE
    val sectionImmobilier = AideSection.SANS_TEXTE
    val sectionTelemedicine = AideSection.SANS_TEXTE
    val sectionUssd = AideSection.SANS_TEXTE
    val sectionFallback = AideSection.SANS_TEXTE

    // The compiled-form calls of the content holder SingletonComposablesC (Composer amid the arguments).
    fun subsectionItem(title: String, description: String?, kind: AideSubsectionBody, composer: Composer, changed: Int, default: Int) =
        composeIn(composer, 0) { AideOpeningItem(title, description, null, kind) }
    fun noticeCard(level: AideNoticeKind, title: String, message: String, composer: Composer, changed: Int) =
        composeIn(composer, 0) { NoticeCard(level, title, message) }
    fun linkCards(links: List<Pair<String, Screen>>, composer: Composer, changed: Int) = composeIn(composer, 0) { RelatedLinks(links) }
    fun sectionBlock(section: AideSection, composer: Composer, changed: Int) = composeIn(composer, 0) { AideSectionBlock(section) }
    fun escrowNotice(text: String, composer: Composer, changed: Int) = composeIn(composer, 0) { AideNotice(AppColors.current().success, "", text) }
    fun bulletList(items: List<String>, composer: Composer, changed: Int) = composeIn(composer, 0) { BulletList(items) }
    /** A titled card (restarted by ComposableCallback): its title, its subtitle when it has one, then [content]. */
    @JvmStatic
    fun Card(title: String, subtitle: String?, content: Function3<ColumnScope, Composer, Int, Any?>, composer: Composer, changed: Int, default: Int) =
        composeIn(composer, 0) { ClickableCard.Card(Modifier.fillMaxWidth()) { TitledBody(title, subtitle, content) } }
    /** Under the FAQ: the way to support. */
    fun faqFooter(composer: Composer, changed: Int) = composeIn(composer, 0) { AideContactComposables.AideContactSection() }
}

@Composable
fun paragraph(text: String) = AideComponents.Paragraph(text)

@Composable
fun bulletList(items: List<String>) = AideComponents.BulletList(items)

/** The steps of an explanation; `ActionStep(text)` draws one beside its marker. */
object ActionStep {
    @Composable
    operator fun invoke(text: String) {
        Row {
            Text("›", color = AppColors.current().accentColor, fontWeight = FontWeight.Bold)
            Spacer(Modifier.width(8.dp))
            AideComponents.Paragraph(text)
        }
    }

    /** A bullet line of the market guide. */
    @Composable
    fun BulletLine(line: String) = AideComponents.BulletList(listOf(line))

    /** A detail of the market guide: its icon, title and text. */
    @Composable
    fun DetailItem(icon: ImageVector, title: String, text: String) = Row {
        Icon(icon, null, Modifier.size(20.dp), tint = AppColors.current().accentColor)
        Spacer(Modifier.width(12.dp))
        Column { Text(title, fontWeight = FontWeight.SemiBold, color = AppColors.current().texte); AideComponents.Paragraph(text) }
    }

    /** A tier of a group purchase: its title and text, the last one without the line down to the next. */
    @Composable
    fun TierStep(titre: String, description: String, isLast: Boolean) = Column {
        Text(titre, fontWeight = FontWeight.SemiBold, color = AppColors.current().texte)
        AideComponents.Paragraph(description)
        if (!isLast) Text("│", color = AppColors.current().accentColor)
    }

    // The market guide's lists, whose text stands in no file.
    val introLines = emptyList<String>()
    val detailItems = emptyList<Triple<ImageVector, String, String>>()
    val tierSteps = emptyList<Triple<String, String, Boolean>>()
}

/** A row of a help page: its icon, then its text. */
@Composable
fun InfoRow(icon: ImageVector, text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, null, Modifier.size(20.dp), tint = AppColors.current().accentColor)
        Spacer(Modifier.width(12.dp))
        AideComponents.Paragraph(text)
    }
}

/** The help pages' titled pieces. */
object AideButton {
    /** A section title, with its icon when it has one. */
    @Composable
    fun Title(icon: ImageVector?, label: String, modifier: Modifier = Modifier) {
        Row(modifier, verticalAlignment = Alignment.CenterVertically) {
            if (icon != null) {
                Icon(icon, null, Modifier.size(18.dp), tint = AppColors.current().accentColor)
                Spacer(Modifier.width(8.dp))
            }
            Text(label, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold, color = AppColors.current().texte)
        }
    }

    /** A button with its [label] (and icon); [color], packed, 0 for the theme's. */
    @Composable
    fun button(icon: ImageVector?, label: String, onClick: (() -> Unit)?, color: Long) {
        androidx.compose.material3.Button(
            onClick = onClick ?: {},
            colors = if (color == 0L) androidx.compose.material3.ButtonDefaults.buttonColors()
            else androidx.compose.material3.ButtonDefaults.buttonColors(containerColor = androidx.compose.ui.graphics.Color(color.toULong())),
        ) {
            if (icon != null) {
                Icon(icon, null, Modifier.size(18.dp))
                Spacer(Modifier.width(8.dp))
            }
            Text(label)
        }
    }

    /** The styled button's label stands in no file. */
    val defaultStyle: String? = null

    /** The styled button, drawn when it has a label. */
    @Composable
    fun styled(label: String?) {
        if (label != null) button(null, label, null, 0L)
    }
}

/** The key points of a guide, as bullets. */
@Composable
fun ListePointsCles(points: List<String>) = AideComponents.BulletList(points)

/** The market guide's key points, whose text stands in no file. */
val pointsClesMarche = emptyList<String>()
