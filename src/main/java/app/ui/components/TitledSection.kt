/*
 * Draws a tappable header above the caller's content, all in one column; only the header reacts to
 * taps.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.appColors

/** A section: its [title] and [subtitle], a tap on which runs [onClick], then its [content]. */
@Composable
fun TitledSection(title: String, subtitle: String, onClick: () -> Unit, content: @Composable () -> Any?) = Column {
    // Clickable comes before padding, so the whole full-width strip, including its 8 dp above and
    // below, takes the tap.
    Column(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp)) {
        Text(title, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold, color = appColors().texte)
        Text(subtitle, style = MaterialTheme.typography.bodySmall, color = appColors().texteSecondaire)
    }
    // Content sits outside the clickable column, so taps on it never run onClick; its returned
    // value is dropped.
    content()
}
