/*
 * Coroutine body that asks a SwapScreenModel to refresh, once, without suspending.
 */
package app.actions2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ModelRefreshCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final swap.SwapScreenModel model;
   
   public ModelRefreshCoroutine(swap.SwapScreenModel model, Continuation completion) {
      super(2, completion);
      this.model = model;
   }
   
   @Override
   public Continuation create(Object value, Continuation completion) {
      return new ModelRefreshCoroutine(this.model, completion);
   }
   
   @Override
   public Object invoke(Object scope, Object completion) {
      // Runs the body on the new copy straight away and returns Unit, whatever invokeSuspend gives
      // back.
      ModelRefreshCoroutine coroutine = (ModelRefreshCoroutine)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }
   
   @Override
   public Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the coroutine was resumed with a failure, so refresh is not called after an
      // error.
      ResultKt.throwOnFailure(result);
      this.model.refresh();
      return Unit.INSTANCE;
   }
}
