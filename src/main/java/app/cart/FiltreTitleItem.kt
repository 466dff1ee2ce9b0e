/*
 * Renders a map module's label as a bold 16sp title with 12dp top padding, coloured from the
 * current app theme, as lazy list item content.
 */
package app.cart

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import com.brivaro.app.data.cartemodule.ModuleCarteInfo

class FiltreTitleItem(private val module: ModuleCarteInfo) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The scope parameter is not read; the text depends only on the module's label.
        Text(
            text = module.libelle,
            modifier = Modifier.padding(top = 12.dp),
            color = AppColors.current().titleColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}
