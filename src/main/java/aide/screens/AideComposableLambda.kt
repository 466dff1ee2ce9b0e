package aide.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/*
 * The wallet guides' pieces that the Java holder AideComposables2 wraps and whose bodies stand in no
 * file. In the holder's order (its fields are the guides' lambdas 1–44, README), each
 * section piece (SingletonComposablesD–O, BienParams) holds the piece just before it, which the list
 * builder doesn't read; the pieces whose text stands in no file draw nothing.
 */

/** A piece of a help guide whose text stands in no file (README): it draws nothing. */
open class AidePieceSansTexte : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = Unit
}

/** A section piece of a help guide: it draws the pieces it holds ([inner], read when drawn). */
open class AidePieceSection(private vararg val inner: () -> ComposableLambda) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        for (piece in inner) piece().invoke(scope, composer, changed)
    }
}

/** The wallet guides' pieces of AideComposables2 whose text stands in no file. */
class AideComposableLambda private constructor() : AidePieceSansTexte() {
    companion object {
        @JvmField val portefeuilleSectionB = AideComposableLambda()
        @JvmField val portefeuilleSectionC = AideComposableLambda()
        @JvmField val portefeuilleSectionD = AideComposableLambda()
        @JvmField val feesTip = AideComposableLambda()
        @JvmField val agentsTip = AideComposableLambda()
        @JvmField val portefeuilleSectionE = AideComposableLambda()
        @JvmField val withdrawCodeTip = AideComposableLambda()
        @JvmField val limitsHeader = AideComposableLambda()
        @JvmField val limitsTip = AideComposableLambda()
        @JvmField val currencyTip = AideComposableLambda()
        @JvmField val protectionHeader = AideComposableLambda()
        @JvmField val portefeuilleSectionP = AideComposableLambda()
        @JvmField val portefeuilleSectionQ = AideComposableLambda()
        @JvmField val neverSharePinTip = AideComposableLambda()
        @JvmField val autoBlockTip = AideComposableLambda()
        @JvmField val biometricsTip = AideComposableLambda()
    }
}
