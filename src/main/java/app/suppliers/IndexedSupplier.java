/*
 * Returns one value per get() call, chosen by an index fixed at construction: boolean constants,
 * new Handlers or Builders objects, shared singletons, the Embedded event-reporter mode, a
 * one-name set, or a coroutine scope on the IO dispatcher.
 */
package app.suppliers;

import app.coroutines.CoroutineLauncher;
import app.coroutines.Defaults;
import app.coroutines.Supplies;

import app.configs.Configs;

import app.handlers.Handlers;

import app.mapping.Preconditions2;

import app.payment.Clocks;

import app.dispatchers.IoDispatcher;

import app.sources.Sources;

import com.stripe.android.paymentsheet.analytics.EventReporter;

import app.providers.Supplier;

import app.scheduling.Analytics;
import app.scheduling.DefaultDispatcher;

import java.util.Set;

import app.builders.Builders;

import app.collections.SetUtils;

public final class IndexedSupplier implements Supplier {

  /**
   * Selects the branch in get(); it is never range-checked, so an unmatched value falls to the
   * default case.
   */
  public final int index;

  public IndexedSupplier(int index) {
    this.index = index;
  }

  @Override
  public final Object get() {
    switch (index) {
      case 0: {
        return Boolean.FALSE;
      }
      case 1: {
        // A new Handlers is built on every call, so separate get() calls do not share one
        // instance.
        return new Handlers(new Configs(), Clocks.DEFAULT);
      }
      case 2: {
        DefaultDispatcher defaultDispatcher = Defaults.defaultDispatcher;
        Analytics analytics = Analytics.INSTANCE;
        // The singleton passes through Preconditions2.check before it is returned, the same step
        // cases 4, 6 and 8 take.
        Preconditions2.check(analytics);
        return analytics;
      }
      case 3: {
        return Boolean.TRUE;
      }
      case 4: {
        Sources sources = Sources.DEFAULT;
        Preconditions2.check(sources);
        return sources;
      }
      case 5: {
        return Boolean.FALSE;
      }
      case 6: {
        EventReporter.Mode mode = EventReporter.Mode.Embedded;
        Preconditions2.check(mode);
        return mode;
      }
      case 7: {
        // Raw Set cast over a set holding the single string EmbeddedPaymentElement.
        return (Set) SetUtils.setOf("EmbeddedPaymentElement");
      }
      case 8: {
        DefaultDispatcher defaultDispatcher = Defaults.defaultDispatcher;
        Supplies dispatcher = IoDispatcher.dispatcher;
        Preconditions2.check(dispatcher);
        return dispatcher;
      }
      case 9: {
        return new Builders();
      }
      case 10: {
        DefaultDispatcher defaultDispatcher = Defaults.defaultDispatcher;
        return CoroutineLauncher.scopeOf(IoDispatcher.dispatcher);
      }
      // Any index outside 0 through 10, negatives included, returns the same kind of scope as case
      // 10.
      default: {
        DefaultDispatcher defaultDispatcher = Defaults.defaultDispatcher;
        return CoroutineLauncher.scopeOf(IoDispatcher.dispatcher);
      }
    }
  }
}
