/*
 * Coroutine body that refreshes a SwapScreenModel and then starts a ScreenModelLoadTask in the
 * model's own scope, without suspending itself.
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

public final class ScreenModelInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final swap.SwapScreenModel model;
   
   public ScreenModelInitCoroutine(swap.SwapScreenModel model, Continuation completion) {
      super(2, completion);
      this.model = model;
   }
   
   @Override
   public Continuation create(Object value, Continuation completion) {
      return new ScreenModelInitCoroutine(this.model, completion);
   }
   
   @Override
   public Object invoke(Object scope, Object completion) {
      // Runs the body on a new copy bound to the given continuation and returns Unit directly.
      ScreenModelInitCoroutine coroutine = (ScreenModelInitCoroutine)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }
   
   @Override
   public Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failure the coroutine was resumed with, so neither the refresh nor the launch
      // happens after an error.
      ResultKt.throwOnFailure(result);
      swap.SwapScreenModel model = this.model;
      model.refresh();
      // refresh returns before the task is launched, and launch only schedules it, so this body
      // finishes without waiting. Tying the job to the screen model scope lets Voyager cancel it
      // when the model is disposed.
      BuildersKt.launch(ScreenModelKt.getScreenModelScope(model), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new swap.ScreenModelLoadTask(model, null));
      return Unit.INSTANCE;
   }
}
