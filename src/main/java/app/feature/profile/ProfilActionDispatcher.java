/*
 * Maps an integer action code to one operation on an IdentiteRepository screen model, so a single
 * Function0 type can back many click handlers. Codes 0 and 3 to 8 call the model directly and
 * synchronously. Codes 1 and 2 and every other value launch a coroutine in screenModelScope and
 * return at once.
 */
package app.feature.profile;

import app.actions.Destination;
import app.presentation.ExportCoroutine;
import app.presentation.IdentiteRepository;
import app.presentation.OpenCoroutine;
import app.presentation.ResetCoroutine;

import cafe.adriel.voyager.core.model.ScreenModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ProfilActionDispatcher implements Function0 {
    public final int action;
    public final IdentiteRepository screenModel;

    /**
     * The action code is fixed at construction, so each handler instance always performs the same
     * operation.
     */
    public ProfilActionDispatcher(IdentiteRepository identiteRepository, int i) {
        this.action = i;
        this.screenModel = identiteRepository;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        IdentiteRepository identiteRepository = this.screenModel;
        switch (this.action) {
            case 0:
                // Code 0 closes the model synchronously, before invoke returns.
                identiteRepository.close();
                return unit;
            case 1:
                BuildersKt.launch(ScreenModelKt.getScreenModelScope(identiteRepository), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenCoroutine(identiteRepository, null));
                return unit;
            case 2:
                BuildersKt.launch(ScreenModelKt.getScreenModelScope(identiteRepository), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExportCoroutine(identiteRepository, null));
                return unit;
            case 3:
                // Codes 3 and 8 both navigate to IDENTITE; codes 4 to 7 go to CARTE, PARTAGES,
                // DOCUMENTS and ACCUEIL in that order.
                identiteRepository.navigateTo(Destination.IDENTITE);
                return unit;
            case 4:
                identiteRepository.navigateTo(Destination.CARTE);
                return unit;
            case 5:
                identiteRepository.navigateTo(Destination.PARTAGES);
                return unit;
            case 6:
                identiteRepository.navigateTo(Destination.DOCUMENTS);
                return unit;
            case 7:
                identiteRepository.navigateTo(Destination.ACCUEIL);
                return unit;
            case 8:
                identiteRepository.navigateTo(Destination.IDENTITE);
                return unit;
            default:
                // Every code outside 0 to 8, such as 9 or -1, launches ResetCoroutine.
                BuildersKt.launch(ScreenModelKt.getScreenModelScope(identiteRepository), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetCoroutine(identiteRepository, null));
                return unit;
        }
    }
}
