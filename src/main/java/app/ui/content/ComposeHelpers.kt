package app.ui.content

import androidx.compose.ui.draw.alpha
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/** Small pieces of content that the merged lambdas restart. */
object ComposeHelpers {
    /** [items] one under the other, each shown by its text; a tap hands the item to [onItem]. */
    @Composable
    @JvmStatic
    fun listItems(modifier: Modifier = Modifier, items: List<Any?>, onItem: (Any?) -> Unit) = Column(modifier) {
        items.forEachIndexed { i, item ->
            if (i > 0) HorizontalDivider(color = AppColors.current().border)
            Text(
                item.toString(),
                Modifier.fillMaxWidth().clickable { onItem(item) }.padding(vertical = 12.dp),
                color = AppColors.current().textPrimary,
            )
        }
    }

    /** [item]'s title over its text, dimmed while it is not enabled. */
    @Composable
    @JvmStatic
    fun labeledItem(item: LabeledItem, modifier: Modifier) = Column(modifier.alpha(if (item.isEnabled) 1f else 0.5f)) {
        Text(item.title(), color = AppColors.current().textPrimary)
        Text(item.text.message, color = AppColors.current().textSecondary)
    }
}
