/*
 * A mutable bag of public fields for the manage flow: state sources, value holders, configuration,
 * session, payment state and two callback registries. It has no constructor logic, so every field
 * starts null until outside code assigns it.
 */
package app.payment.manage;

import attestation.events.AttestationEvent;

import configuration.EmbeddedConfig;

import db.CallbackRegistry;
import db.LocaleData;
import db.ValueHolder;

import embedding.EmbeddedSession;

import listing.ListItem;

public final class ManageStateHolder {
    public LocaleData firstStateFlow;
    public ValueHolder firstEventFlow;
    public LocaleData secondStateFlow;
    public ValueHolder secondEventFlow;
    public LocaleData thirdStateFlow;
    public ValueHolder thirdEventFlow;
    public LocaleData fourthStateFlow;
    public EmbeddedConfig embeddedConfig;
    public AttestationEvent paymentSheetState;
    public ListItem billingDetails;
    public EmbeddedSession embeddedSession;
    public AttestationEvent paymentMethodState;
    public LocaleData selectedOptionFlow;
    public LocaleData errorFlow;
    public CallbackRegistry launcherCallbacks;
    public CallbackRegistry resultCallbacks;
    public LocaleData isLoadingFlow;
}
