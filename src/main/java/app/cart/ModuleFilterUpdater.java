/*
 * Coroutine body that reconciles module state after the selected-module list changes. It builds a
 * set from the selection and computes which entries are new since the previous run. It then stores
 * that set in previousModules and adds the new entries not already in currentModules to the active
 * modules. previousModules is the state carried between runs, so each run compares against the one
 * before it.
 */
package app.cart;

import app.actions.ComposeUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class ModuleFilterUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CarteViewModel viewModel;
    public final List selectedModules;

    public ModuleFilterUpdater(CarteViewModel carteViewModel, List list, Continuation continuation) {
        super(2, continuation);
        this.viewModel = carteViewModel;
        this.selectedModules = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ModuleFilterUpdater(this.viewModel, this.selectedModules, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ModuleFilterUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        List list = this.selectedModules;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        if (it.hasNext()) {
            throw ComposeUtils.castFailure(it);
        }
        CarteViewModel carteViewModel = this.viewModel;
        // New set minus previousModules, giving entries present now but absent last time. For
        // example, previous {A} and now {A, B} give {B}.
        Set removed = SetsKt.minus(CollectionsKt.toSet(arrayList), (Iterable) carteViewModel.previousModules);
        // Stored before the update below, so the next run compares against this selection even
        // when nothing was new.
        carteViewModel.previousModules = CollectionsKt.toSet(arrayList);
        // Skipped when nothing is new, so runs that only drop modules never write modulesState.
        // For example, previous {A, B} and now {A} give an empty difference and no write. With
        // previous {A}, now {A, B} and currentModules {A}, the state becomes the active modules
        // plus {B}.
        if (!removed.isEmpty()) {
            carteViewModel.modulesState.setValue(SetsKt.plus(carteViewModel.activeModules(), (Iterable) SetsKt.minus(removed, (Iterable) carteViewModel.currentModules())));
        }
        return Unit.INSTANCE;
    }
}
