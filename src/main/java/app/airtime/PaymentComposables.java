/*
 * Exposes five shared composable lambdas. Each is built once at class load by wrapping an existing
 * item instance (section titles, empty states, a placeholder) with composableLambdaInstance, under
 * a fixed integer key and with tracking off. Callers read these static fields rather than creating
 * lambdas, so every use shares the same instance.
 */
package app.airtime;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PaymentComposables {

    // ─── Création ───
    public static final ComposableLambda formLambda = ComposableLambdaKt.composableLambdaInstance(1306482650, false, ActiveChallengesTitleItem.instance);

    // ─── Création ───
    public static final ComposableLambda sendLambda = ComposableLambdaKt.composableLambdaInstance(1398713336, false, EmptyStateItem.emptyChallengesItem);

    // ─── Création ───
    public static final ComposableLambda scanLambda = ComposableLambdaKt.composableLambdaInstance(-2036652807, false, PointsHistoryTitleItem.instance);

    // ─── Création ───
    public static final ComposableLambda payLambda = ComposableLambdaKt.composableLambdaInstance(1055675745, false, EmptyStateItem.emptyPointsItem);

    // ─── Création ───
    public static final ComposableLambda totalLambda = ComposableLambdaKt.composableLambdaInstance(-1084820968, false, PlaceholderItem.instance);
}
