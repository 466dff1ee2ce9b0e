package aide.screens;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import cafe.adriel.voyager.navigator.Navigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Body of "Signaler un problème" (the Scaffold's content): the report form of AideSignalements.kt. */
public final class AideSecuriteSignalerContent implements Function3<Object, Object, Object, Object> {
    public final Navigator navigator;

    public AideSecuriteSignalerContent(Navigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object padding, Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        AideSignalementsKt.AideSecuriteSignalerForm(navigator, (PaddingValues) padding, composer, 0);
        return Unit.INSTANCE;
    }
}
