/*
 * Holds the screen's shared composable lambdas as static fields. Each field wraps a Function2 body
 * in a ComposableLambda that is created once, when the class initializes. The integer key given to
 * each wrapper is the same key its body passes to traceEventStart, so wrapper and trace event
 * match. The false flag is identical for all nine fields.
 */
package app.transport.interurbain;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class InterurbainComposables {

    /**
     * Some bodies come from ModuleInitializer fields rather than singleton classes, but they are
     * wrapped the same way.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(532495520, false, ModuleInitializer.lambda1);

    public static final ComposableLambda addIconLambda = ComposableLambdaKt.composableLambdaInstance(47550271, false, AddIconLambda.INSTANCE);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1849986041, false, ModuleInitializer.lambda3);

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-186602256, false, ModuleInitializer.lambda4);

    public static final ComposableLambda swapIconLambda = ComposableLambdaKt.composableLambdaInstance(1099777348, false, SwapIconLambda.INSTANCE);

    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-1916296808, false, ModuleInitializer.lambda6);

    public static final ComposableLambda removeIconLambda = ComposableLambdaKt.composableLambdaInstance(-1597742852, false, RemoveIconLambda.INSTANCE);

    public static final ComposableLambda addPlaceIconLambda = ComposableLambdaKt.composableLambdaInstance(-43463707, false, AddPlaceIconLambda.INSTANCE);

    public static final ComposableLambda notificationIconLambda = ComposableLambdaKt.composableLambdaInstance(-717695857, false, NotificationIconLambda.INSTANCE);
}
