/*
 * Holds composable lambdas shared by the book and reader screens. Each is created once, when the
 * class loads, with a fixed key and tracking disabled. The icon lambdas come from this package's
 * singletons and the text lambdas from LambdasLivres. A helper renders a titled section by
 * delegating to Section.
 */
package app.reader;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ReaderComposables {
    /**
     * This key matches the one LibraryIconLambda sends to tracing, so both identify the same
     * group.
     */
    public static final ComposableLambda libraryIconLambda = ComposableLambdaKt.composableLambdaInstance(-1471214044, false, LibraryIconLambda.INSTANCE);
    public static final ComposableLambda reprendreLectureTitreLambda = ComposableLambdaKt.composableLambdaInstance(-366115676, false, LambdasLivres.reprendreLectureTitre);
    public static final ComposableLambda categoriesLambda = ComposableLambdaKt.composableLambdaInstance(1884620891, false, LambdasLivres.categories);
    /**
     * Key shared with OpenFileIconLambda's trace call, as with the library icon above.
     */
    public static final ComposableLambda openFileIconLambda = ComposableLambdaKt.composableLambdaInstance(55523431, false, OpenFileIconLambda.INSTANCE);
    public static final ComposableLambda surCetAppareilLambda = ComposableLambdaKt.composableLambdaInstance(927846938, false, LambdasLivres.surCetAppareil);
    public static final ComposableLambda reprendreLectureAppareilLambda = ComposableLambdaKt.composableLambdaInstance(636525534, false, LambdasLivres.reprendreLectureAppareil);
    public static final ComposableLambda tousMesLivresLambda = ComposableLambdaKt.composableLambdaInstance(-483030205, false, LambdasLivres.tousMesLivres);

    /** A section of the reader's pages: its title, then its content (a column's content). */
    public static void readerContent(String title, ComposableLambda content, androidx.compose.runtime.Composer composer, int changed) {
        // Forwards the change flags unchanged, so Section alone decides whether the title and
        // content can be skipped.
        aide.screens.AideMarcheBlocksKt.Section(title, content, composer, changed);
    }
}
