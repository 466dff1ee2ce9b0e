package aide.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer

// Pieces of the market guide that the holder AideComposables reads and whose bodies stand in no
// file: each draws nothing.

/** A guide section whose body stands in no file. */
class AideGuidePiece : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {}
}

object MarcheOffresLambda : Function3<ColumnScope, Composer, Int, Unit> by AideGuidePiece()
object MarcheDetailHeaderLambda : Function3<ColumnScope, Composer, Int, Unit> by AideGuidePiece()
object MarcheSectionLivraisonLambda : Function3<ColumnScope, Composer, Int, Unit> by AideGuidePiece()
