/*
 * Draws the header of an event detail inside a lazy list item. It is a full-width block 220 dp
 * tall, filled with a gradient brush built from the theme's card colour. Its bottom-left corner
 * holds a column with the event's category chip above its bold title. All colours are read from
 * AppColors during composition, so the header follows the active theme.
 */
package app.evenements.creer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppShapes
import com.brivaro.app.data.repositories.Evenement

@Composable
internal fun LazyItemScope.EvenementHeaderContent(evenement: Evenement) {
    // The fixed 220 dp height and the BottomStart alignment pin the text column to the bottom-left
    // corner, so a short title leaves empty space above it rather than shrinking the block.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(220.dp)
                .background(
                    Brush.linearGradient(
                        listOf(
                            AppColors.colors().card,
                            AppColors.colors().card,
                        ),
                    ),
                ),
        contentAlignment = Alignment.BottomStart,
    ) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Background is applied before padding, so the rounded small-shape fill also covers
            // the 8 by 3 dp margin around the label, and that margin sets the chip's size.
            Box(
                modifier =
                    Modifier
                        .background(
                            AppColors.colors().card,
                            shape = AppShapes.small,
                        ).padding(
                            horizontal = 8.dp,
                            vertical = 3.dp,
                        ),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = BookingViewModel.categoryLabel(evenement.categorie),
                    style = MaterialTheme.typography.labelSmall,
                    color = AppColors.colors().text,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // No line limit is set, so a long title wraps onto more lines and the column grows
            // upward from the bottom edge.
            Text(
                text = evenement.titre,
                style = MaterialTheme.typography.headlineSmall,
                fontWeight = FontWeight.Bold,
                color = AppColors.colors().text,
            )
        }
    }
}
