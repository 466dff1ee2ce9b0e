/*
 * Shows a product's photos as a swipeable pager inside a full-width box with a 1.2 aspect ratio. A
 * large letter taken from the category is drawn first as a backdrop. When any photo exists, a
 * pager of cropped images is layered over that letter. When there is more than one photo, a row of
 * dots at the bottom tracks the pager's current page. The filtered photo list drives the page
 * count, the pages and the dots alike.
 */
package marketplace.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.brivaro.app.domain.marketplace.Produit
import app.theme.appColors

/**
 * A LazyListScope item that renders the product photos in a horizontal pager with page
 * indicators, over a placeholder showing the category initial.
 *
 * Must be called from within a [LazyItemScope] (i.e. inside `item { }` or `items { }`).
 */
@Composable
fun LazyItemScope.ProduitPhotosItem(
    produit: Produit,
) {
    // Blank URLs are dropped before anything else, so ["a", "", "b"] gives two pages and two dots
    // rather than a page with nothing to load.
    val photos = produit.photos.filter { it.isNotBlank() }
    val pagerState = rememberPagerState(pageCount = { photos.size })
    // Reading currentPage during composition makes the dots recompose whenever the user settles on
    // another page.
    val currentPage = pagerState.currentPage

    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .aspectRatio(1.2f)
                .background(appColors().surfaceVariant),
        contentAlignment = Alignment.Center,
    ) {
        // Drawn before the pager so it sits underneath it; "fruits" shows "F", while a null or
        // empty category falls back to "P".
        Text(
            text = produit.categorie?.firstOrNull()?.toString()?.uppercase() ?: "P",
            style = MaterialTheme.typography.displayMedium,
            color = appColors().textMuted,
        )
        // With no usable photo the pager is skipped and only the letter stays visible.
        if (photos.isNotEmpty()) {
            HorizontalPager(
                state = pagerState,
                modifier =
                    Modifier
                        .fillMaxSize()
                        .testTag("produit-photos"),
            ) { page ->
                AsyncImage(
                    model = photos[page],
                    contentDescription = produit.nom,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
        }

        // Page indicators
        if (photos.size > 1) {
            // Aligned to the bottom centre of the Box, so the dots lie over the images.
            Row(
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // One dot per photo; with three photos on page 1, the middle dot is 8dp in the
                // primary colour and the other two are 6dp and muted.
                repeat(photos.size) { index ->
                    Box(
                        modifier =
                            Modifier
                                .size(if (index == currentPage) 8.dp else 6.dp)
                                .background(
                                    color =
                                        if (index == currentPage) {
                                            appColors().primary
                                        } else {
                                            appColors().textMuted
                                        },
                                    shape = CircleShape,
                                ),
                    )
                }
            }
        }
    }
}
