/*
 * Click action that turns the captured long into its decimal string, so 42 becomes "42", and
 * passes that string to the one-argument callback, returning Unit.
 */
package feature.wallet.screens;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LongToStringAction implements Function0 {
    public final Function1 $onClick;
    public final long $tx;

    public LongToStringAction(Function1 function1, long tx) {
        $onClick = function1;
        $tx = tx;
    }

    @Override
    public final Object invoke() {
        String valueOf = String.valueOf($tx);
        $onClick.invoke(valueOf);
        return Unit.INSTANCE;
    }
}
