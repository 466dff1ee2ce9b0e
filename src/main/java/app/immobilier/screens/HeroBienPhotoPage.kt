/*
 * Draws one page of a photo pager: the URL at index page, loaded with Coil's AsyncImage and
 * cropped to fill the page, described with its 1-based position such as "Photo 2 sur 5".
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

@Composable
private fun PagerScope.HeroBienPhotoPage(page: Int, photos: List<String>, description: String) {
    val url = photos[page]
    AsyncImage(
        model = url,
        contentDescription = "Photo ${page + 1} sur ${photos.size} : $description",
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop,
    )
}
