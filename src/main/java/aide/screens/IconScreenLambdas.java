/*
 * Creates the troubleshooting screens' composable blocks as untracked static singletons, each
 * under its own group key. The first three wrap INSTANCE blocks of separate classes, and the rest
 * wrap blocks held by AideScreenLambdas.
 */
package aide.screens;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Composable lambda singletons of the troubleshooting (depannage) screens. */
public abstract class IconScreenLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1123770594, false, IconScreenLambda1.INSTANCE);
    /**
     * These keys are the same ones that ChatIconLambda and EmailIconLambda pass when they start
     * their trace events.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1870168296, false, ChatIconLambda.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1320808154, false, EmailIconLambda.INSTANCE);
    /**
     * From here on the blocks are read from AideScreenLambdas (the troubleshooting pieces 9-16), so
     * initializing this class also initializes that one.
     */
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1303156054, false, AideScreenLambdas.depannageFirstSectionItems);

    /**
     * The fields alternate between section buttons and item lists read from AideScreenLambdas.
     * Every read after lambda4 finds that class already initializing or initialized, so none of
     * them starts it again.
     */
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1496984659, false, AideScreenLambdas.depannageSecondSectionButton);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(1182973323, false, AideScreenLambdas.depannageFirstListItems);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(1997512066, false, AideScreenLambdas.depannageThirdSectionButton);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-377126652, false, AideScreenLambdas.depannageSecondSectionItems);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(527889531, false, AideScreenLambdas.depannageFourthSectionButton);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(-1393264401, false, AideScreenLambdas.depannageThirdListItems);
    /**
     * Assigning this last field completes class initialization. If any of these calls fails, the
     * class is left unusable and later reads throw NoClassDefFoundError.
     */
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(743893670, false, AideScreenLambdas.depannageFifthSectionButton);
}
