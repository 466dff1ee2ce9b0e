package app.actions2;

import Z1.p4_2;

import cafe.adriel.voyager.core.model.ScreenModelKt;

/**
 * Refreshes the model, then hands ScreenModelSaveTask to the model's screen-model scope.
 */
public final class ScreenModelLoadCoroutine extends Bb.i_2 implements Kb.o_2 {
   public final swap.SwapScreenModel model;
   
   public ScreenModelLoadCoroutine(swap.SwapScreenModel model, zb.c_2 completion) {
      super(2, completion);
      this.model = model;
   }
   
   @Override
   public zb.c_2 create(Object value, zb.c_2 completion) {
      // Each start gets a new copy with no shared state.
      return new ScreenModelLoadCoroutine(this.model, completion);
   }
   
   @Override
   public Object invoke(Object scope, Object completion) {
      ScreenModelLoadCoroutine coroutine = (ScreenModelLoadCoroutine)this.create((Wb.B_2)scope, (zb.c_2)completion);
      vb.z unit = vb.z.a;
      // The body runs immediately; its result is dropped and unit is returned.
      coroutine.invokeSuspend(unit);
      return unit;
   }
   
   @Override
   public Object invokeSuspend(Object result) {
      Ab.a_2 suspended = Ab.a_2.COROUTINE_SUSPENDED;
      p4_2.b(result);
      swap.SwapScreenModel model = this.model;
      // refresh comes before the task is handed over.
      model.refresh();
      Wb.E_2.B(ScreenModelKt.getScreenModelScope(model), null, null, new swap.ScreenModelSaveTask(model, null, null, null), 3);
      return vb.z.a;
   }
}
