/*
 * Resumption frame for AuthStore.redressePendingPhone: invokeSuspend saves the resumed result,
 * sets label's sign bit to flag a resumption, then calls redressePendingPhone again passing only
 * this frame.
 */
package com.brivaro.app.data.auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AuthFlowContinuation4 extends ContinuationImpl {
  public AuthStore L$0;
  public int label;
  public Object result;
  public final AuthStore this$0;

  public AuthFlowContinuation4(AuthStore store, ContinuationImpl completion) {
      super(completion);
      this.this$0 = store;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.redressePendingPhone(this);
   }
}
