/*
 * A supplier whose variant is chosen by which constructor is used, told apart only by parameter
 * order. Each get call reads the current values from its sources and builds a new ActionLambda
 * (variant 0) or InscriptionStep (variant 1).
 */
package app.payment.manage;

import db.CallbackRegistry;
import db.LocaleData;
import db.ValueHolder;

import embedding.EventSink;

import linksession.LinkSessionInfo;

import payment.method.PaymentFormState;

import validation.ValidationState;
import validation.ValidatorHost;

public final class StateFactory implements db.Supplier {
    public final CallbackRegistry factoryConfig;
    public final LocaleData dataSource;
    public final ValueHolder ownerSource;
    public final LocaleData secondarySource;
    public final LocaleData stateSource;
    public final LocaleData tertiarySource;
    public final int variant;

    /**
     * ValueHolder first selects variant 0; here stateSource, dataSource, secondarySource and
     * tertiarySource supply the validation state, event sink, validator host and session info, in
     * that order.
     */
    public StateFactory(ValueHolder valueHolder, LocaleData localeData, LocaleData localeData2, LocaleData localeData3, LocaleData localeData4, CallbackRegistry callbackRegistry) {
        this.variant = 0;
        this.ownerSource = valueHolder;
        this.stateSource = localeData;
        this.dataSource = localeData2;
        this.secondarySource = localeData3;
        this.tertiarySource = localeData4;
        this.factoryConfig = callbackRegistry;
    }

    @Override // db.Supplier
    public final Object get() {
        switch (this.variant) {
            case 0:
                // The owner's value is read directly, while the other sources are read through
                // get; a source holding the wrong type fails with ClassCastException.
                return new ActionLambda((PaymentFormState) this.ownerSource.value, (ValidationState) this.stateSource.get(), (EventSink) this.dataSource.get(), (ValidatorHost) this.secondarySource.get(), (LinkSessionInfo) this.tertiarySource.get(), this.factoryConfig);
            default:
                // Unlike variant 0, stateSource itself is passed rather than its value, and the
                // validation state comes from dataSource instead.
                return new InscriptionStep(this.stateSource, (PaymentFormState) this.ownerSource.value, (ValidationState) this.dataSource.get(), (EventSink) this.secondarySource.get(), (LinkSessionInfo) this.tertiarySource.get(), this.factoryConfig);
        }
    }

    /**
     * LocaleData first selects variant 1, so swapping the first two arguments changes which object
     * get builds.
     */
    public StateFactory(LocaleData localeData, ValueHolder valueHolder, LocaleData localeData2, LocaleData localeData3, LocaleData localeData4, CallbackRegistry callbackRegistry) {
        this.variant = 1;
        this.stateSource = localeData;
        this.ownerSource = valueHolder;
        this.dataSource = localeData2;
        this.secondarySource = localeData3;
        this.tertiarySource = localeData4;
        this.factoryConfig = callbackRegistry;
    }
}
