package app.actions2;

import Z1.p4_2;

/**
 * Coroutine body that only calls refresh on the model.
 */
public final class ModelRefreshCoroutine extends Bb.i_2 implements Kb.o_2 {
   public final swap.SwapScreenModel model;
   
   public ModelRefreshCoroutine(swap.SwapScreenModel model, zb.c_2 completion) {
      super(2, completion);
      this.model = model;
   }
   
   @Override
   public zb.c_2 create(Object value, zb.c_2 completion) {
      // A new copy for each start, so no state is carried over.
      return new ModelRefreshCoroutine(this.model, completion);
   }
   
   @Override
   public Object invoke(Object scope, Object completion) {
      ModelRefreshCoroutine coroutine = (ModelRefreshCoroutine)this.create((Wb.B_2)scope, (zb.c_2)completion);
      vb.z unit = vb.z.a;
      // Runs the body at once; the return value is dropped and unit is returned.
      coroutine.invokeSuspend(unit);
      return unit;
   }
   
   @Override
   public Object invokeSuspend(Object result) {
      Ab.a_2 suspended = Ab.a_2.COROUTINE_SUSPENDED;
      p4_2.b(result);
      this.model.refresh();
      return vb.z.a;
   }
}
