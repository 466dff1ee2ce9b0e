package app.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/** Coins arrondis de [rayon] dp. */
fun Modifier.arrondi(rayon: Int): Modifier = clip(RoundedCornerShape(rayon.dp))
