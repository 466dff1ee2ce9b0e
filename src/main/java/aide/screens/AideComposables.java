/*
 * Holds fourteen shared composable bodies for the help screens as static ComposableLambda
 * singletons. Each is built once, when the class initialises, by composableLambdaInstance with its
 * own integer key and tracked set to false. Its block is either a singleton lambda class's
 * INSTANCE or a field of AideComposableLambdas. Callers reuse these objects instead of building a
 * lambda on every composition.
 */
package aide.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AideComposables {

    /**
     * The integer key must differ from every other key in this class. Tracked is false because the
     * block is a fixed singleton that is never replaced, so the runtime has nothing to invalidate
     * for this lambda.
     */
    public static final ComposableLambda produitsSectionPrincipale = ComposableLambdaKt.composableLambdaInstance(-1044446863, false, ProduitsSectionPrincipaleLambda.INSTANCE);

    /**
     * The block is read from a static field of AideComposableLambdas while this class initialises,
     * so that field must already be set by the time this line runs.
     */
    public static final ComposableLambda marcheSectionAchatGroupe = ComposableLambdaKt.composableLambdaInstance(-1760139415, false, AideComposableLambdas.marcheSectionAchatGroupe);

    public static final ComposableLambda marcheOffres = ComposableLambdaKt.composableLambdaInstance(-46011296, false, MarcheOffresLambda.INSTANCE);

    public static final ComposableLambda marcheIntro = ComposableLambdaKt.composableLambdaInstance(-1314681375, false, MarcheIntroLambda.INSTANCE);

    public static final ComposableLambda marcheSectionCles = ComposableLambdaKt.composableLambdaInstance(784634438, false, AideComposableLambdas.marcheSectionCles);

    public static final ComposableLambda marcheEconomy = ComposableLambdaKt.composableLambdaInstance(-794259537, false, MarcheEconomyLambda.INSTANCE);

    public static final ComposableLambda marcheSectionSecurite = ComposableLambdaKt.composableLambdaInstance(1229240014, false, AideComposableLambdas.marcheSectionSecurite);

    public static final ComposableLambda portefeuilleSectionPrincipale = ComposableLambdaKt.composableLambdaInstance(-1069185413, false, AideComposableLambdas.portefeuilleSectionPrincipale);

    public static final ComposableLambda marcheList = ComposableLambdaKt.composableLambdaInstance(653270770, false, MarcheListLambda.INSTANCE);

    public static final ComposableLambda chiffrementSectionPrincipale = ComposableLambdaKt.composableLambdaInstance(557843730, false, ChiffrementSectionPrincipaleLambda.INSTANCE);

    public static final ComposableLambda marcheSectionChiffrement = ComposableLambdaKt.composableLambdaInstance(-635810757, false, AideComposableLambdas.marcheSectionChiffrement);

    public static final ComposableLambda marcheDetailHeader = ComposableLambdaKt.composableLambdaInstance(-1672927334, false, MarcheDetailHeaderLambda.INSTANCE);

    public static final ComposableLambda marcheSectionLivraison = ComposableLambdaKt.composableLambdaInstance(1584923385, false, MarcheSectionLivraisonLambda.INSTANCE);

    public static final ComposableLambda marcheMessagesChiffrement = ComposableLambdaKt.composableLambdaInstance(-947435002, false, AideComposableLambdas.marcheMessagesChiffrement);
}
