/*
 * Renders, inside a lazy list item, a warning-tinted card for an offline publication: it always
 * shows the text from raisonHorsLigne, and adds a Republier button only when the caller's
 * canRepublish flag and republiable(publication) both hold.
 */
package app.immobilier.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.dortalin.screens.NavigatorAction
import app.theme.AppColors
import app.theme.AppShapes
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.immobilier.PublicationAnnonce
import com.brivaro.app.domain.immobilier.raisonHorsLigne
import com.brivaro.app.domain.immobilier.republiable

/**
 * Encart d'une publication hors ligne sur le détail d'un bien : la raison de
 * la mise hors ligne et, si la republication est permise, un bouton pour
 * republier.
 */
@Composable
internal fun LazyItemScope.BienDetailRepublishItem(
    publication: PublicationAnnonce,
    canRepublish: Boolean,
    navigator: Navigator,
) {
    // Padding is applied before and after the background, so the outer 16/8 dp acts as a margin
    // outside the tinted shape and the inner 12 dp spaces the content within it.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .background(AppColors.colors().warningContainer, AppShapes.small)
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = raisonHorsLigne(publication),
            color = AppColors.colors().onWarningContainer,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
        // Both checks must pass; if either fails, the card still shows the reason but offers no
        // action.
        if (canRepublish && republiable(publication)) {
            // Keyed on the navigator, so the same NavigatorAction instance is reused across
            // recompositions and is rebuilt only when a different navigator is passed in.
            val onRepublish = remember(navigator) { NavigatorAction(navigator, 15) }
            TextButton(onClick = onRepublish) {
                Text("Republier")
            }
        }
    }
}
