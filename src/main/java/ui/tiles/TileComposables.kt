package ui.tiles

import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable

/* Restarted without arguments by the glue aide.screens.ScreenContentLambda; no file tells what it holds, so it holds nothing. */
object TileComposables {
    /** A grid of tiles, two a row: no tiles are passed. */
    @Composable @JvmStatic
    fun TileGrid() = LazyVerticalGrid(GridCells.Fixed(2)) {}
}
