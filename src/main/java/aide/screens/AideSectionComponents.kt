package aide.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.compat.composeIn

/** The security, scams and diaspora help pages' pieces (AideComposableSingletons 5 and up). */
object AideSectionComponents {
    /** A section's title, and its subtitle when it has one, on the topic [topicKey]. */
    @Composable
    fun SectionAideSecurite(title: String, subtitle: String? = null, topicKey: SecurityTopicKey) = Column {
        AideButton.Title(null, title)
        if (subtitle != null) Text(subtitle, style = MaterialTheme.typography.bodySmall, color = AppColors.current().texteSecondaire)
    }

    /** A section (restarted by ComposableCallback): its title, its subtitle when it has one, then [content]. */
    @JvmStatic
    fun SectionCard(title: String, subtitle: String?, content: Function3<ColumnScope, Composer, Int, Any?>, composer: Composer, changed: Int, default: Int) =
        composeIn(composer, 0) { Column { TitledBody(title, subtitle, content) } }

    @Composable
    fun GuideCard(guide: GuideItem) = AideOpeningItem(guide.text, null, guide.icon, null)

    @Composable
    fun NoticeCard(level: NoticeLevel, title: String, message: String) = AideNotice(level.colour(), title, message)

    @Composable
    fun LinkSectionTitle(text: String) = AideButton.Title(null, text)

    @Composable
    fun IntroText(text: String) = AideComponents.Paragraph(text)

    @Composable
    fun BulletItem(guide: GuideItem, colour: Color = AppColors.current().accentColor) = Row {
        Text("•", color = colour)
        Spacer(Modifier.width(8.dp))
        AideComponents.Paragraph(guide.text)
    }

    @Composable
    fun OptionList(options: List<String>) = AideComponents.BulletList(options)

    // The lists of these pages whose text stands in no file.
    val reportTypes = emptyList<GuideItem>()
    val scamTypes = emptyList<GuideItem>()
    val accountProtectionTips = emptyList<GuideItem>()
    val warningSignals = emptyList<String>()
    val victimSteps = emptyList<String>()
    val sendMoneyOptions = emptyList<String>()
}

/** [title], [subtitle] when there is one, then [content] in this column. */
@Composable
internal fun ColumnScope.TitledBody(title: String, subtitle: String?, content: Function3<ColumnScope, Composer, Int, Any?>) {
    AideButton.Title(null, title)
    if (subtitle != null) Text(subtitle, style = MaterialTheme.typography.bodySmall, color = AppColors.current().texteSecondaire)
    content.invoke(this, currentComposer, 0)
}
