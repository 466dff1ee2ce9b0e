/*
 * Holds twenty-one shared ComposableLambda instances for the savings screens. Each wraps a fixed
 * body under a fixed key, with tracked set to false. All of them are created together when the
 * class is first loaded, and that also loads every body class they reference.
 */
package epargne.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/* compiled from: EpargneScreens.kt */
public abstract class EpargneComposableSingletons {
    /**
     * Wraps AddIconContent. Its key matches the one AddIconContent passes to traceEventStart.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1468364589, false, AddIconContent.instance);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-425524483, false, EmptyGoalsItem.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1370853593, false, SpacerLargeItem.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(2021298031, false, CreateGoalHeaderItem.INSTANCE);
    /**
     * lambda5 to lambda8 take their bodies from NavigationLocals fields with matching numbers.
     */
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1658973376, false, NavigationLocals.lambda5);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(2003536735, false, NavigationLocals.lambda6);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(1828224961, false, NavigationLocals.lambda7);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(780422831, false, NavigationLocals.lambda8);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-1823470678, false, SpacerAfterListItem.INSTANCE);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(1845073285, false, InscriptionStep.INSTANCE);
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-333003453, false, InscriptionState.INSTANCE);
    /**
     * The body here is AppConstants.INSTANCE, used as a composable body like the others.
     */
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(-1483671273, false, AppConstants.INSTANCE);
    /**
     * The bodies of lambda13, 17, 19, 20 and 21 come from AgricultureApiClient fields with the
     * same numbers.
     */
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(951135293, false, AgricultureApiClient.lambda13);
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(-1654510730, false, SpacerBeforeTitleItem.INSTANCE);
    /**
     * From here to lambda18, field numbers and NavigationLocals sources differ: lambda15, 16 and
     * 18 wrap NavigationLocals.lambda2, lambda3 and lambda4. When tracing a body, follow the
     * right-hand name.
     */
    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(386146488, false, NavigationLocals.lambda2);
    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(-1421264730, false, NavigationLocals.lambda3);
    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(-1634992207, false, AgricultureApiClient.lambda17);
    public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(-609321994, false, NavigationLocals.lambda4);
    public static final ComposableLambda lambda19 = ComposableLambdaKt.composableLambdaInstance(467045884, false, AgricultureApiClient.lambda19);
    public static final ComposableLambda lambda20 = ComposableLambdaKt.composableLambdaInstance(-679890167, false, AgricultureApiClient.lambda20);
    public static final ComposableLambda lambda21 = ComposableLambdaKt.composableLambdaInstance(512033700, false, AgricultureApiClient.lambda21);
}
