/*
 * Zero-argument callback that bundles several LogisticsViewModel actions into one class and picks
 * one by the variant fixed at construction. Variant 0 starts a NavigatorAction job and any value
 * other than 0 to 3 starts a RefreshAction job, both in the model's screen-model scope. Variants 1
 * and 2 both reload, and 3 loads more.
 */
package logistics.screens;

import kotlinx.coroutines.BuildersKt;

import app.presentation.LogisticsViewModel;
import app.presentation.NavigatorAction;
import app.presentation.RefreshAction;

import cafe.adriel.voyager.core.model.ScreenModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ScreenModelActionLambda implements Function0 {
    public final int variant;
    public final LogisticsViewModel model;

    public ScreenModelActionLambda(LogisticsViewModel logisticsViewModel, int i) {
        this.variant = i;
        this.model = logisticsViewModel;
    }

    @Override
    public final Object invoke() {
        LogisticsViewModel logisticsViewModel;
        // Unknown values fall to default, so a variant such as 7 or -1 triggers a refresh rather
        // than failing.
        switch (this.variant) {
            case 0:
                logisticsViewModel = this.model;
                // The job runs in the screen model's scope, so invoke returns Unit before the
                // navigation work finishes.
                BuildersKt.launch(ScreenModelKt.getScreenModelScope(logisticsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NavigatorAction(logisticsViewModel, null, null));
                return Unit.INSTANCE;
            case 1:
                this.model.reload();
                return Unit.INSTANCE;
            case 2:
                this.model.reload();
                return Unit.INSTANCE;
            case 3:
                this.model.loadMore();
                return Unit.INSTANCE;
            default:
                logisticsViewModel = this.model;
                BuildersKt.launch(ScreenModelKt.getScreenModelScope(logisticsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshAction(logisticsViewModel, null));
                return Unit.INSTANCE;
        }
    }
}
