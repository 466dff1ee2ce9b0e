/*
 * Builds the row content of a feed publication's like button. One flag, estAime, picks the icon
 * (filled or outlined heart), its spoken description ("Ne plus aimer" or "Aimer") and its tint
 * (accent or muted), followed by a 6 dp gap and the like count in muted text.
 */
package app.feature.fil

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivaro.app.domain.fil.PublicationDuFil
import app.theme.appColors

/**
 * All three icon arguments test the same flag, so they always change together when the
 * publication's liked state flips.
 */
fun LikeButtonContent(publication: PublicationDuFil): @Composable RowScope.() -> Unit = {
    Icon(
        if (publication.estAime) Icons.Filled.Favorite else Icons.Outlined.FavoriteBorder,
        if (publication.estAime) "Ne plus aimer" else "Aimer",
        tint = if (publication.estAime) appColors().accent else appColors().muted,
    )
    Spacer(Modifier.width(6.dp))
    Text(publication.nombreLikes.toString(), color = appColors().muted)
}
