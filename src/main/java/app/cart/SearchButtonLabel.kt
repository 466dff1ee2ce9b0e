package app.cart

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * This is the row content for the search button: a 16 dp icon, a 6 dp gap, then the label. The
 * icon has no description because the text names the action.
 */
internal object SearchButtonLabel {
    @Composable
    operator fun invoke(scope: RowScope) {
        Icon(Icons.Filled.Search, null, Modifier.size(16.dp))
        Spacer(Modifier.width(6.dp))
        Text("Rechercher dans cette zone", fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    }
}
