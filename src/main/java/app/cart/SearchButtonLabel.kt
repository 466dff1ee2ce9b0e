package app.cart

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compat.composeIn

/**
 * This is the row content for the search button: a 16 dp icon, a 6 dp gap, then the label. The
 * icon has no description because the text names the action. In compiled form (`ComposableLambdas`
 * holds it as a composable lambda).
 */
internal object SearchButtonLabel : Function3<RowScope, Composer, Int, Unit> {
    @JvmField val instance = this

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = composeIn(composer, 0) {
        Icon(Icons.Filled.Search, null, Modifier.size(16.dp))
        Spacer(Modifier.width(6.dp))
        Text("Rechercher dans cette zone", fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    }
}
