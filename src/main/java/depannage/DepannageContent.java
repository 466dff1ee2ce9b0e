package depannage;

import agriculture.screens.ScreenContentLambda2;
import aide.screens.AideDepannageLayout;
import androidx.compose.runtime.Composer;
import cafe.adriel.voyager.navigator.Navigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Body of a troubleshooting page ({@code kind} 2 blocked account, 3 sign-in, 4 OTP not received):
 * the article of the same index of {@link ScreenContentLambda2}, then the way to support.
 */
public final class DepannageContent implements Function3<Object, Object, Object, Object> {
    public final Navigator navigator;
    public final int kind;

    public DepannageContent(Navigator navigator, int kind) {
        this.navigator = navigator;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 17) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            new ScreenContentLambda2(navigator, kind).invoke(scope, composer, 0);
            AideDepannageLayout.SupportButton(navigator, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
