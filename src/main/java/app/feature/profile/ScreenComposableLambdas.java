/*
 * Holds five shared composable lambda instances, created once when the class loads, for a header,
 * empty state, card, section and footer. The first two wrap singleton content objects, the others
 * lambdas held by RappelText and SectionLambdaHolder.
 */
package app.feature.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ScreenComposableLambdas {
    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(336105427, false, EmptyFriendsItem.INSTANCE);
    public static final ComposableLambda emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(-371398956, false, ParrainageActionItem.INSTANCE);
    public static final ComposableLambda cardLambda = ComposableLambdaKt.composableLambdaInstance(1647009607, false, RappelText.card);
    public static final ComposableLambda sectionLambda = ComposableLambdaKt.composableLambdaInstance(-139976030, false, SectionLambdaHolder.section);
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(1713764465, false, SectionLambdaHolder.footer);
}
