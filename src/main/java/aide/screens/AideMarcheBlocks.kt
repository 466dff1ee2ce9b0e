package aide.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors

// The market guides' page pieces (AideMarcheEcranContent: « Achat groupé »).

/** The page's title and its introduction. */
@Composable
fun Header(title: String, subtitle: String) = AideScaffold.ScaffoldTitle(title, subtitle)

/** A titled section whose body is one of AideComposables' pieces (a column's content). */
@Composable
fun Section(title: String, content: ComposableLambda) = Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
    AideButton.Title(null, title)
    content.invoke(this, currentComposer, 0)
}

/** A tip on a band of its kind's colour. */
@Composable
fun TipCard(tipKind: AideTipKind, title: String, content: String) = AideNotice(AideNoticeKind.valueOf(tipKind.name).colour(), title, content)

/** The line that sets the page's action apart. */
@Composable
fun Separator() = HorizontalDivider(color = AppColors.current().divider)

/** A card that opens another page: its icon, title and description. */
@Composable
fun ActionCard(onClick: () -> Any?, icon: ImageVector, title: String, description: String) {
    Row(
        Modifier.fillMaxWidth().background(AppColors.current().surface, RoundedCornerShape(12.dp)).clickable { onClick() }.padding(14.dp),
    ) {
        Icon(icon, null, Modifier.size(24.dp), tint = AppColors.current().accentColor)
        Spacer(Modifier.width(12.dp))
        Column {
            Text(title, fontWeight = FontWeight.SemiBold, color = AppColors.current().texte)
            Text(description, style = MaterialTheme.typography.bodySmall, color = AppColors.current().texteSecondaire)
        }
    }
}
