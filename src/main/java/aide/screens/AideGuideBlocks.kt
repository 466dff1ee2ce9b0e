package aide.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.ScreenScaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/*
 * The pieces the help pages' content holders (SingletonComposablesC, AideComposableSingletons,
 * AideSecuriteLambdas) are drawn with: a titled block of lines, a coloured notice, a link to
 * another page, an item that opens its body. Lists and sections whose text stands in no file are
 * empty (README).
 */

/** A titled block of lines of a help page. */
class AideSection(val title: String, val lines: List<String>, private val page: Screen? = null) {
    /** The page a help list's section opens (`app.actions.DeferredAction` 15): a section without one can't be opened. */
    val écran: Screen get() = checkNotNull(page)

    companion object {
        /** A section whose text stands in no file. */
        @JvmField val SANS_TEXTE = AideSection("", emptyList())
    }
}

/** An entry of a help list: its icon, if any, and its text. */
data class GuideItem(val icon: ImageVector?, val text: String)

/** A « Premiers pas » card row (AideDemarrerCardContent): its icon, title and description. */
data class AideCardItem(val icon: ImageVector, val title: String, val description: String)

/** A bullet line: its icon, if any, and its text. */
data class BulletText(val icon: ImageVector?, val text: String)

/** A link to another help page: the page, then its label. */
data class RelatedArticle(val screen: Screen, val label: String)

/** A question of the FAQ and its answer. */
data class FaqItem(val title: String, val answer: String)

/** The body an item of a help page opens (a subsection, a FAQ answer). */
interface AideSubsectionBody {
    @Composable fun ColumnScope.Body()
}

/** The topics of the security pages' sections. */
enum class SecurityTopicKey { howToReport, reportTypes, scamTypes, warningSignals, victimSteps, sendMoney, protectAccount, investAbroad }

internal fun AideNoticeKind.colour(): Color = when (this) {
    AideNoticeKind.INFO -> AppColors.current().info
    AideNoticeKind.ASTUCE -> AppColors.current().accentColor
    AideNoticeKind.AVERTISSEMENT -> AppColors.current().warning
    AideNoticeKind.SUCCES -> AppColors.current().success
    AideNoticeKind.DANGER -> AppColors.current().erreur
}

internal fun TipLevel.colour(): Color = AideNoticeKind.valueOf(name).colour()
internal fun TipKind.colour(): Color = AideNoticeKind.valueOf(name).colour()
internal fun NoticeLevel.colour(): Color = AideNoticeKind.valueOf(name.uppercase()).colour()

/** A notice of a help page: its title and message on a band of [colour]. */
@Composable
internal fun AideNotice(colour: Color, title: String, message: String) {
    Column(
        Modifier.fillMaxWidth().background(colour.copy(alpha = 0.12f), RoundedCornerShape(12.dp)).padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        if (title.isNotEmpty()) Text(title, fontWeight = FontWeight.SemiBold, color = colour)
        AideComponents.Paragraph(message)
    }
}

/** A titled block: its title, then its lines. */
@Composable
internal fun AideSectionBlock(section: AideSection) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        if (section.title.isNotEmpty()) AideButton.Title(null, section.title)
        for (line in section.lines) AideComponents.Paragraph(line)
    }
}

/** A row that opens another help page. */
@Composable
internal fun AideLink(label: String, screen: Screen) {
    val navigator = LocalNavigator.currentOrThrow
    Row(
        Modifier.fillMaxWidth().background(AppColors.current().surface, RoundedCornerShape(12.dp))
            .clickable { navigator.push(screen) }.padding(14.dp),
    ) {
        Text(label, Modifier.weight(1f), color = AppColors.current().accentColor, fontWeight = FontWeight.Medium)
        Icon(Icons.Filled.ChevronRight, null, tint = AppColors.current().chevronColor)
    }
}

/** An item whose [body] opens under its title when tapped. */
@Composable
internal fun AideOpeningItem(title: String, description: String?, icon: ImageVector?, body: AideSubsectionBody?) {
    var ouvert by rememberSaveable(title) { mutableStateOf(false) }
    Column(
        Modifier.fillMaxWidth().background(AppColors.current().surface, RoundedCornerShape(12.dp))
            .clickable(enabled = body != null) { ouvert = !ouvert }.padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Row {
            if (icon != null) {
                Icon(icon, null, Modifier.size(20.dp), tint = AppColors.current().accentColor)
                Spacer(Modifier.width(10.dp))
            }
            Text(title, fontWeight = FontWeight.SemiBold, color = AppColors.current().texte)
        }
        if (description != null) Text(description, style = MaterialTheme.typography.bodySmall, color = AppColors.current().texteSecondaire)
        if (ouvert && body != null) with(body) { Body() }
    }
}

/** A help page: the bar with its back arrow, the page's title and subtitle, then its [content]. */
@Composable
internal fun AidePage(title: String, subtitle: String?, onBack: () -> Any?, content: @Composable ColumnScope.() -> Any?) {
    Scaffold(
        topBar = { ScreenScaffold.TopBar("Centre d’aide", onBack = { onBack() }) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(title, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = AppColors.current().textPrimary)
            if (!subtitle.isNullOrEmpty()) Text(subtitle, style = MaterialTheme.typography.bodyMedium, color = AppColors.current().textSecondary)
            content()
        }
    }
}

/** A help page whose back arrow pops it. */
@Composable
internal fun AidePage(title: String, subtitle: String?, content: @Composable ColumnScope.() -> Any?) {
    val navigator = LocalNavigator.currentOrThrow
    AidePage(title, subtitle, { navigator.pop() }, content)
}

/** A guide's button to another page (the getting-started guide's « Vérification d'identité (KYC) »…). */
@Composable
internal fun ButtonSlot(onClick: () -> Any?, label: String) =
    app.ui.components.SecondaryButton(label, { onClick() }, Modifier.fillMaxWidth())
