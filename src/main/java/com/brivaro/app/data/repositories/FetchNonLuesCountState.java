/*
 * Resumption frame for NotificationsRepository.fetchNonLuesCount: invokeSuspend stores the resumed
 * result, sets label's sign bit to flag a resumption, then calls fetchNonLuesCount again passing
 * only this frame.
 */
package com.brivaro.app.data.repositories;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchNonLuesCountState extends ContinuationImpl {
  public NotificationsRepository L$0;
  public int label;
  public Object result;
  public final NotificationsRepository this$0;

  public FetchNonLuesCountState(NotificationsRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.fetchNonLuesCount(this);
   }
}
