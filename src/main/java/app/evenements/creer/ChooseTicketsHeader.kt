/*
 * Draws the heading that opens the ticket part of the event form as a single lazy-list item: a
 * semibold title in the theme's primary text color, indented 20 dp on each side.
 */
package app.evenements.creer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors

object ChooseTicketsHeader {
    @Composable
    fun LazyItemScope.Item() {
        Column(
            modifier = Modifier.padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                "Choisissez vos billets",
                style = MaterialTheme.typography.titleSmall,
                color = AppColors.current.textPrimary,
                fontWeight = FontWeight.SemiBold
            )
            // Leaves 8 dp under the heading so the ticket rows that follow in the list do not
            // touch it.
            Spacer(Modifier.height(8.dp))
        }
    }
}
