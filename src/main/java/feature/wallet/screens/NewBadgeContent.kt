/*
 * Draws an 18 dp icon, a 4 dp gap and the label "Nouveau" side by side; as a RowScope extension it
 * can only be called where a Row-like scope is in effect.
 */
package feature.wallet.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

@Composable fun RowScope.NewBadgeContent(icon: ImageVector) {
  Icon(icon, null, modifier = Modifier.size(18.dp))
  Spacer(Modifier.width(4.dp))
  Text("Nouveau")
}
