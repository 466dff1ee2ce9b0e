package app.actions2;

import Z1.p4_2;

import cafe.adriel.voyager.core.model.ScreenModelKt;

/**
 * Two-argument coroutine body: refresh the model, then hand ScreenModelLoadTask to the model's
 * screen-model scope.
 */
public final class ScreenModelInitCoroutine extends Bb.i_2 implements Kb.o_2 {
   public final swap.SwapScreenModel model;
   
   public ScreenModelInitCoroutine(swap.SwapScreenModel model, zb.c_2 completion) {
      // 2 matches the two arguments invoke receives.
      super(2, completion);
      this.model = model;
   }
   
   @Override
   public zb.c_2 create(Object value, zb.c_2 completion) {
      // A fresh copy for every start, so runs never share state.
      return new ScreenModelInitCoroutine(this.model, completion);
   }
   
   @Override
   public Object invoke(Object scope, Object completion) {
      ScreenModelInitCoroutine coroutine = (ScreenModelInitCoroutine)this.create((Wb.B_2)scope, (zb.c_2)completion);
      vb.z unit = vb.z.a;
      // The body runs here; its result is dropped and unit is returned.
      coroutine.invokeSuspend(unit);
      return unit;
   }
   
   @Override
   public Object invokeSuspend(Object result) {
      Ab.a_2 suspended = Ab.a_2.COROUTINE_SUSPENDED;
      p4_2.b(result);
      swap.SwapScreenModel model = this.model;
      // refresh is called before the load task is handed over.
      model.refresh();
      Wb.E_2.B(ScreenModelKt.getScreenModelScope(model), null, null, new swap.ScreenModelLoadTask(model, null), 3);
      return vb.z.a;
   }
}
