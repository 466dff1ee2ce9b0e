package aide.screens

/*
 * The getting-started guides' pieces that the Java holder AideScreenLambdas2 wraps and whose bodies
 * stand in no file (README): they draw nothing. (Its pieces that stand in a file are
 * AideScreenLambdas' headers and notices, DemarrerHeaderItem, GuidesSectionTitleItem,
 * AideLevelCardContent, AideDemarrerItem, DemarrerFooterItem.)
 */

object AideScreenLambda1 : AidePieceSansTexte()
object AideScreenLambda5 : AidePieceSansTexte()
object AideScreenLambda6 : AidePieceSansTexte()
object AideScreenLambda7 : AidePieceSansTexte()
object AideScreenLambda17 : AidePieceSansTexte()
object AideScreenLambda19 : AidePieceSansTexte()
object AideScreenLambda23 : AidePieceSansTexte()
object DemandeOffreState : AidePieceSansTexte()

/** The security guides' index piece of ScreenLambdas: its text stands in no file. */
object AideIndexComponents {
    @JvmField val index = AidePieceSansTexte()
}

/** The getting-started guide's header and footer cards' contents: their text stands in no file. */
object DemarrerCardContents {
    val header: @androidx.compose.runtime.Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit = {}
    val footer: @androidx.compose.runtime.Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit = {}
}

/** The level card's content (the piece before AideDemarrerItem in AideScreenLambdas2). */
object AideIconSet {
    val levelCard: @androidx.compose.runtime.Composable androidx.compose.foundation.layout.BoxScope.() -> Unit =
        { with(AideLevelCardContent) { invoke() } }
}

/** The security section's guide titles: they stand in no file. */
val guideTitles = emptyList<String>()

/** The Ijara page's footer that AideComposableLambdas2 wraps: its text stands in no file. */
object AideSharedLambdas {
    @JvmField val ijaraSectionFooter = AidePieceSansTexte()
}
