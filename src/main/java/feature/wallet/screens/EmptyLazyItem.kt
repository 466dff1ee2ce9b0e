package feature.wallet.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** A blank row holding an item's place while a list loads. */
object EmptyLazyItem {
    val content: @Composable LazyItemScope.(Int) -> Unit = {
        Box(Modifier.fillMaxWidth().padding(vertical = 6.dp).height(56.dp).background(AppColors.current().divider, RoundedCornerShape(12.dp)))
    }
}
