/*
 * Builds the row content of a feed publication's comment button: an outlined chat-bubble icon in
 * the muted colour, a 6 dp gap, then the publication's comment count as text.
 */
package app.feature.fil

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivaro.app.domain.fil.PublicationDuFil
import app.theme.appColors

/**
 * Returns a lambda rather than drawing directly, so a caller can hand it to a button's RowScope
 * content slot; the count is read when that content composes.
 */
fun CommentButtonContent(publication: PublicationDuFil): @Composable RowScope.() -> Unit = {
    Icon(
        Icons.Outlined.ChatBubbleOutline,
        "Commentaires",
        tint = appColors().muted,
    )
    Spacer(Modifier.width(6.dp))
    Text(publication.nombreCommentaires.toString(), color = appColors().muted)
}
