/*
 * Coroutine body that refreshes a SwapScreenModel and then starts a ScreenModelSaveTask, with its
 * other three arguments null, in the model's own scope.
 */
package app.actions2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import cafe.adriel.voyager.core.model.ScreenModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ScreenModelLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final swap.SwapScreenModel model;
   
   public ScreenModelLoadCoroutine(swap.SwapScreenModel model, Continuation completion) {
      super(2, completion);
      this.model = model;
   }
   
   @Override
   public Continuation create(Object value, Continuation completion) {
      return new ScreenModelLoadCoroutine(this.model, completion);
   }
   
   @Override
   public Object invoke(Object scope, Object completion) {
      // Same path as the other model coroutines: a new copy bound to the continuation runs the
      // body at once, and Unit is returned.
      ScreenModelLoadCoroutine coroutine = (ScreenModelLoadCoroutine)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }
   
   @Override
   public Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume rethrows here, before the refresh.
      ResultKt.throwOnFailure(result);
      swap.SwapScreenModel model = this.model;
      model.refresh();
      // EmptyCoroutineContext adds nothing to the scope's context, and DEFAULT schedules the task
      // at once. This body returns without waiting for it, so the save task runs after refresh has
      // returned.
      BuildersKt.launch(ScreenModelKt.getScreenModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new swap.ScreenModelSaveTask(model, null, null, null));
      return Unit.INSTANCE;
   }
}
