package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.unit.dp

/** Construit une icône de 24 dp (viewport 24) à partir des chemins ajoutés
 *  par [path]. */
fun buildIcon(name: String, path: ImageVector.Builder.() -> Unit): ImageVector =
    ImageVector.Builder(
        name = "Velorin.$name",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    )
        .apply(path)
        .build()

/** Ajoute un chemin SVG tracé en noir (trait 1,75, extrémités et jonctions
 *  arrondies). */
fun ImageVector.Builder.addPath(data: String) {
    // This calls the Builder member addPath, not this extension, because a member wins over an
    // extension of the same name, so there is no recursion. No fill is passed, so paths are drawn
    // as outlines only.
    addPath(
        pathData = PathParser().parsePathString(data).toNodes(),
        stroke = SolidColor(Color.Black),
        strokeLineWidth = 1.75f,
        strokeLineCap = StrokeCap.Round,
        strokeLineJoin = StrokeJoin.Round,
    )
}

/** [addPath] in the form the merged lambdas call it. */
object IconBuilder {
    fun addPath(builder: ImageVector.Builder, data: String) = builder.addPath(data)
}
