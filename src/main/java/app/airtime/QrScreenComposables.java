/*
 * Registers the QR-scanner and storefront icon lambdas as shared composable lambdas, each under
 * the same key its own trace call uses.
 */
package app.airtime;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class QrScreenComposables {

    // ─── Création ───
    public static final ComposableLambda qrScannerLambda = ComposableLambdaKt.composableLambdaInstance(-954962407, false, QrScannerIconLambda.INSTANCE);

    // ─── Création ───
    public static final ComposableLambda storefrontLambda = ComposableLambdaKt.composableLambdaInstance(1334703569, false, StorefrontIconLambda.INSTANCE);
}
