package aide.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.ui.compat.composeIn
import app.ui.components.TitledSection

/** The settings lists' pieces: an entry that opens its page, and a group header. */
object SettingsScreens {
    /** The entry « [label] » with a chevron; a tap runs [onClick]. */
    @JvmStatic
    fun SettingsItem(changed: Int, onClick: () -> Unit, composer: Composer, label: String) = composeIn(composer, changed) {
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(label, Modifier.weight(1f))
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
        }
    }

    /** The troubleshooting guide's entries, lines and buttons: their texts stand in no file. */
    val depannageFirstSectionItems = emptyList<String>()
    val depannageSecondSectionItems = emptyList<String>()
    val depannageFirstListItems = emptyList<String>()
    val depannageThirdListItems = emptyList<String>()
    val depannageSecondSectionButton: String? = null
    val depannageThirdSectionButton: String? = null
    val depannageFourthSectionButton: String? = null
    val depannageFifthSectionButton: String? = null

    @Composable
    fun depannageItem(item: String) = AideComponents.Paragraph(item)

    @Composable
    fun depannageListItem(text: String) = AideComponents.BulletList(listOf(text))

    @Composable
    fun depannageSectionButton(label: String?) = AideButton.styled(label)

    @JvmStatic @Composable
    fun SettingsHeader(text: String) =
        Text(text, Modifier.padding(16.dp, 8.dp), style = MaterialTheme.typography.labelLarge, color = appColors().primaire)

    /** A settings group: [title] and [subtitle] (a tap runs [onClick]), then its entries [content]. */
    @JvmStatic @Composable
    fun settings(title: String, subtitle: String, onClick: () -> Unit, content: @Composable () -> Any?) =
        TitledSection(title, subtitle, onClick, content)

    /** A message of the settings pages, coloured by its [level] (`app.feature.ads.DispatchComposable` 2). */
    @JvmStatic @Composable
    fun Message(level: MessageLevel, title: String, message: String) = AideNotice(AideNoticeKind.valueOf(level.name.uppercase()).colour(), title, message)

    /** The entry [item] (the glue `app.feature.ads.ScreenRouteLambda` 5 restarts it). */
    @JvmStatic @Composable
    fun SettingsItemRow(item: SettingsItem) = Row(Modifier.fillMaxWidth().clickable(onClick = item.onClick).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(item.label, Modifier.weight(1f))
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
    }
}

/** An entry of the settings pages: its [label], and what a tap runs. */
class SettingsItem(val label: String, val onClick: () -> Unit)
