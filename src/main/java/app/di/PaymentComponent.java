/*
 * Builds the payment sheet's object graph once, in the constructor, from the caller's state,
 * configuration and application objects. Each input is wrapped with db.e_2.a. Derived bindings are
 * composed from earlier ones, mostly through db.c_2.b, and the resulting providers are kept in
 * public final fields. Construction must run in dependency order, because every provider handed to
 * a later constructor has to be assigned already, or null would be passed instead. Afterwards
 * callers read results through getLinkComponent, getViewModel and getStateHolder, which each call
 * get on one stored provider and cast the result.
 */
package app.di;

import app.composables.ApplicationProvider;
import app.composables.AutoDebitFieldsScopeUpdate;
import app.composables.BibliothequeState;
import app.composables.BottomSheetController;
import app.composables.CameraPosition2;
import app.composables.FieldStep;
import app.composables.FinanceSections;
import app.composables.LinkSessionInfo;
import app.composables.ListItem;
import app.composables.RoleCardModel;
import app.composables.RoleCardProviders;

import app.sheet.AideHelpArticle;
import app.sheet.KeyedProvider;
import app.sheet.BrivaroApi;

import app.form.PublishableKeyProvider;

import app.inscription.InscriptionState;

import app.reminder.RappelText;

import branobex.AirtimeViewModel;

import app.navigation.CarnetComponents;

import payment.method.PaymentFormState;

import app.holder.TaggedHolder;

import paymentsheet.PaymentSheetModule;

import app.swap.SwapDetailRoute;

import app.cards.AdCardScreens;

import app.pricing.PriceFormatter;

import androidx.lifecycle.l0_2;

import android.app.Application;

import app.diaspora.DiasporaBody;
import app.diaspora.DiasporaHeader;
import app.diaspora.DiasporaParams;
import app.diaspora.DiasporaRequest;
import app.diaspora.DiasporaSection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Component that builds and holds the payment sheet's dependency providers.
 */
public final class PaymentComponent {

    /**
     * A field initializer runs before the rest of the constructor body, so self is already set
     * when the providers below are built.
     */
    public final PaymentComponent self = this;
    /**
     * context holds the BibliothequeState argument, not the Application argument named context.
     * The plain fields up to paymentFormState store constructor arguments unwrapped.
     */
    public final BibliothequeState context;
    public final Application application;
    public final CameraPosition2 config;
    /**
     * repository holds the PriceFormatter argument.
     */
    public final PriceFormatter repository;
    public final l0_2 savedStateStore;
    public final AutoDebitFieldsScopeUpdate autoDebitFieldsScopeUpdate;
    public final PaymentFormState paymentFormState;
    /**
     * The db.e_2 fields are assigned from db.e_2.a(...) or db.e_2.b, the db.h_2 fields from
     * db.c_2.b(...), and the remaining fields hold objects built directly.
     */
    public final db.e_2 savedStateStoreProvider;
    /**
     * Despite its name, this provider is built from the saved-state store and the link session
     * info, not from the PriceFormatter argument.
     */
    public final db.h_2 priceFormatterProvider;
    public final db.e_2 bibliothequeStateProvider;
    /**
     * This wraps the second Application argument, context, while applicationProvider wraps the
     * argument named application.
     */
    public final db.e_2 appContextProvider;
    public final db.e_2 repositoryProvider;
    public final db.e_2 configProvider;
    public final db.e_2 secondaryConfigProvider;
    public final db.e_2 applicationProvider;
    public final db.h_2 providerOne;
    public final db.h_2 providerSeven;
    public final attestation.events.PriceFormatter sessionProvider;
    public final db.h_2 providerEight;
    public final db.h_2 applicationProviderFactory;
    public final RappelText rappelTextFactory;
    public final app.dialog.DialogContentHolder sheetController;
    public final db.h_2 rappelTextProvider;
    public final db.h_2 providerSix;
    public final db.h_2 analyticsProvider;
    public final db.h_2 airtimeViewModelProvider;
    public final db.h_2 providerFour;
    public final db.h_2 priceFormatterFactory;
    public final db.e_2 autoDebitFieldsScopeUpdateProvider;
    public final db.h_2 paymentSheetModuleProvider;
    public final ApplicationProvider eventStore;
    public final BrivaroApi brivaroApi;
    public final db.h_2 viewModelProvider;
    public final db.e_2 paymentFormStateProvider;
    public final db.h_2 publishableKeyProvider;
    public final db.h_2 financeSectionsProvider;
    public final db.e_2 selfProvider;
    public final PublishableKeyProvider linkProvider;
    public final db.e_2 sessionIdProvider;
    public final RappelText configRappelText;
    public final AdCardScreens adCardScreens;
    public final db.e_2 diasporaHeaderProvider;
    public final db.e_2 diasporaRequestProvider;
    public final ApplicationProvider applicationEventStore;
    public final db.e_2 diasporaSectionProvider;
    public final AdCardScreens screensProvider;
    public final db.e_2 swapDetailRouteProvider;
    public final db.e_2 emptyProvider;
    public final AdCardScreens cardScreens;
    public final AideHelpArticle helpArticle;
    public final attestation.events.PriceFormatter configFormatter;
    public final ApplicationProvider viewModelEventStore;
    public final AideHelpArticle stateHelpArticle;
    public final db.h_2 providerFive;
    public final attestation.events.PriceFormatter applicationFormatter;
    public final PaymentSheetModule sessionPaymentSheet;
    public final db.h_2 checkoutProvider;
    public final db.h_2 priceFormatterFactory2;
    public final db.e_2 listItemProvider;
    public final db.h_2 carnetComponentsProvider;
    public final db.h_2 providerThree;
    public final db.e_2 inscriptionStepProvider2;
    public final db.h_2 fieldStepProvider;
    public final db.h_2 stateProvider;
    public final db.h_2 stateFactory;

    /**
     * Takes two Application and two CameraPosition2 arguments. bibliothequesConfig feeds
     * configProvider and extendedConfig feeds secondaryConfigProvider, so swapping either pair at
     * a call site changes which bindings see each object.
     */
    public PaymentComponent(
            app.config.ModuleConfig moduleConfig,
            BibliothequeState bibliothequesState,
            PaymentFormState paymentFormState,
            CameraPosition2 bibliothequesConfig,
            CameraPosition2 extendedConfig,
            String linkPaymentDetails,
            Application application,
            l0_2 savedStateStore,
            Application context,
            ListItem carnetComponents,
            AutoDebitFieldsScopeUpdate someAutoDebitFieldsScope,
            LinkSessionInfo linkSessionInfo,
            PriceFormatter priceFormatter) {
        this.context = bibliothequesState;
        this.application = application;
        this.config = bibliothequesConfig;
        this.repository = priceFormatter;
        this.savedStateStore = savedStateStore;
        this.autoDebitFieldsScopeUpdate = someAutoDebitFieldsScope;
        this.paymentFormState = paymentFormState;
        // LinkSessionFactory reads both the saved-state and link session providers, so both are
        // wrapped first. The link session provider stays a local.
        this.savedStateStoreProvider = db.e_2.a(savedStateStore);
        db.e_2 linkSessionInfoProvider = db.e_2.a(linkSessionInfo);
        this.priceFormatterProvider = db.c_2.b(new LinkSessionFactory(this.savedStateStoreProvider, linkSessionInfoProvider));
        this.bibliothequeStateProvider = db.e_2.a(bibliothequesState);
        this.appContextProvider = db.e_2.a(context);
        this.repositoryProvider = db.e_2.a(priceFormatter);
        this.configProvider = db.e_2.a(bibliothequesConfig);
        this.secondaryConfigProvider = db.e_2.a(extendedConfig);
        this.applicationProvider = db.e_2.a(application);
        // ProviderIds holds static SwitchProviders, so every component built from the same id
        // wraps the same SwitchProvider instance.
        this.providerOne = db.c_2.b(ProviderIds.one);
        this.providerSeven = db.c_2.b(ProviderIds.seven);
        // sessionProvider is left unwrapped and passed directly to sheetController,
        // analyticsProvider, priceFormatterFactory, sessionFormatter and the checkout factory.
        this.sessionProvider = new attestation.events.PriceFormatter(applicationProvider, configProvider, providerSeven, 2);
        this.providerEight = db.c_2.b(ProviderIds.eight);
        this.applicationProviderFactory = db.c_2.b(new ApplicationProvider(providerEight, 4));
        // rappelTextFactory stays unwrapped and is shared widely. rappelTextProvider below is
        // another RappelText over the same two inputs, with 2 instead of 5, and is wrapped through
        // db.c_2.b.
        this.rappelTextFactory = new RappelText(applicationProviderFactory, providerOne, 5);
        // sheetController takes eight bindings, so sessionProvider, rappelTextFactory and
        // applicationProviderFactory must be assigned before this point.
        this.sheetController = new app.dialog.DialogContentHolder(applicationProvider, configProvider, repositoryProvider, providerOne, providerSeven, sessionProvider, rappelTextFactory, applicationProviderFactory);
        this.rappelTextProvider = db.c_2.b(new RappelText(applicationProviderFactory, providerOne, 2));
        this.providerSix = db.c_2.b(ProviderIds.six);
        this.analyticsProvider = db.c_2.b(new RappelText(rappelTextFactory, sessionProvider, 0));
        // This needs sheetController, rappelTextProvider, providerSix and analyticsProvider
        // already assigned. Moving any of those assignments below this one would pass null.
        this.airtimeViewModelProvider = db.c_2.b(new AirtimeViewModel(appContextProvider, repositoryProvider, configProvider, secondaryConfigProvider, sheetController, rappelTextProvider, providerOne, providerSix, analyticsProvider));
        this.providerFour = db.c_2.b(ProviderIds.four);
        this.priceFormatterFactory = db.c_2.b(new app.format.PriceFormatter(rappelTextFactory, sessionProvider, analyticsProvider, providerOne, applicationProviderFactory, providerFour, 0));
        this.autoDebitFieldsScopeUpdateProvider = db.e_2.a(someAutoDebitFieldsScope);
        this.paymentSheetModuleProvider = db.c_2.b(new PaymentSheetModule(bibliothequeStateProvider, 0));
        // eventStore and the local formStateHelper both wrap appContextProvider, with 5 and 8
        // respectively. Only eventStore is kept as a field.
        this.eventStore = new ApplicationProvider(appContextProvider, 5);
        ApplicationProvider formStateHelper = new ApplicationProvider(appContextProvider, 8);
        // listOfProvidersProvider is a local that reaches the rest of the graph only through
        // brivaroApi.
        db.h_2 listOfProvidersProvider = db.c_2.b(new AideHelpArticle(paymentSheetModuleProvider, airtimeViewModelProvider, eventStore, analyticsProvider, bibliothequeStateProvider, formStateHelper));

        this.brivaroApi = new BrivaroApi(
                priceFormatterProvider,
                bibliothequeStateProvider,
                airtimeViewModelProvider,
                priceFormatterFactory,
                analyticsProvider,
                autoDebitFieldsScopeUpdateProvider,
                listOfProvidersProvider);
        // getViewModel reads through this wrapped provider. linkProvider below takes the unwrapped
        // brivaroApi.
        this.viewModelProvider = db.c_2.b(brivaroApi);

        // InscriptionState reads paymentFormStateProvider, so it is assigned first.
        this.paymentFormStateProvider = db.e_2.a(paymentFormState);

        InscriptionState inscriptionState = new InscriptionState(bibliothequeStateProvider, paymentFormStateProvider, applicationProviderFactory, 0);
        this.publishableKeyProvider = db.c_2.b(new PublishableKeyProvider(inscriptionState, 1));

        this.financeSectionsProvider = db.c_2.b(new FinanceSections(applicationProvider, providerSeven, repositoryProvider, rappelTextFactory));

        // This wraps the component itself before its constructor has finished. FieldStep receives
        // it along with the other providers.
        this.selfProvider = db.e_2.a(this);

        // linkProvider becomes the first of the five entries in the provider set built further
        // down.
        this.linkProvider = new PublishableKeyProvider(brivaroApi, 2);

        // The linkPaymentDetails string feeds the three KeyedProviders and sessionPaymentSheet.
        this.sessionIdProvider = db.e_2.a(linkPaymentDetails);

        // The three KeyedProviders differ only in their trailing 7, 8 and 9, and are passed to
        // AdCardScreens in that order.
        KeyedProvider provider = new KeyedProvider(moduleConfig, sessionIdProvider, 7);

        KeyedProvider provider2 = new KeyedProvider(moduleConfig, sessionIdProvider, 8);

        KeyedProvider provider3 = new KeyedProvider(moduleConfig, sessionIdProvider, 9);

        this.configRappelText = new RappelText(configProvider, secondaryConfigProvider, 4);
        this.adCardScreens = new AdCardScreens(provider, provider2, provider3, analyticsProvider, configRappelText);
        app.adapter.TaggedProvider taggedConfig = new app.adapter.TaggedProvider(configRappelText, 8);
        this.diasporaHeaderProvider = db.e_2.a(new DiasporaHeader(taggedConfig));
        db.h_2 providerTwo = db.c_2.b(ProviderIds.two);
        DiasporaParams diasporaParams = new DiasporaParams(sheetController, configRappelText, providerTwo);
        this.diasporaRequestProvider = db.e_2.a(new DiasporaRequest(diasporaParams));
        this.applicationEventStore = new ApplicationProvider(applicationProvider, 13);
        app.args.ArgsBundle argsBundle = new app.args.ArgsBundle((Object) applicationProvider, (Object) sheetController, (Object) configRappelText, (Object) applicationEventStore);
        this.diasporaSectionProvider = db.e_2.a(new DiasporaSection(argsBundle));
        DiasporaParams analyticsParams = new DiasporaParams(analyticsProvider, sheetController, configRappelText);
        db.e_2 diasporaBodyProvider = db.e_2.a(new DiasporaBody(analyticsParams));
        // screensProvider layers adCardScreens with the four Diaspora providers, and cardScreens
        // then wraps screensProvider again.
        this.screensProvider = new AdCardScreens(adCardScreens, diasporaHeaderProvider, diasporaRequestProvider, diasporaSectionProvider, diasporaBodyProvider, 1);
        app.core.IndexedFactory swapFactory = new app.core.IndexedFactory(15, providerEight, providerSeven);
        this.swapDetailRouteProvider = db.e_2.a(new SwapDetailRoute(swapFactory));
        // emptyProvider takes the shared db.e_2.b value rather than wrapping an object built here.
        this.emptyProvider = db.e_2.b;
        db.h_2 paymentSheetProvider = db.c_2.b(new PaymentSheetModule(applicationProvider, 2));
        this.cardScreens = new AdCardScreens(moduleConfig, screensProvider, swapDetailRouteProvider, emptyProvider, paymentSheetProvider);
        attestation.events.PriceFormatter sessionFormatter = new attestation.events.PriceFormatter(rappelTextFactory, sessionProvider, providerFour, 0);
        this.helpArticle = new AideHelpArticle(analyticsProvider, eventStore, providerOne, sessionFormatter, configProvider, providerSeven);
        this.configFormatter = new attestation.events.PriceFormatter(analyticsProvider, configProvider, providerSeven, 3);
        this.viewModelEventStore = new ApplicationProvider(viewModelProvider, 14);
        int setSize = db.i_2.c;
        // The capacity of 5 matches the five add calls. collectionProviders is the immutable
        // Collections.emptyList, so nothing can be added to it.
        List individualProviders = new ArrayList<>(5);
        List collectionProviders = Collections.emptyList();
        individualProviders.add(linkProvider);
        individualProviders.add(cardScreens);
        individualProviders.add(helpArticle);
        individualProviders.add(configFormatter);
        individualProviders.add(viewModelEventStore);
        db.i_2 providerSet = new db.i_2(individualProviders, collectionProviders);
        // providerSet reaches FieldStep only through setKeyProvider and stateHelpArticle.
        PublishableKeyProvider setKeyProvider = new PublishableKeyProvider(providerSet, 11);
        RappelText applicationRappelText = new RappelText(applicationProvider, providerOne, 3);
        PublishableKeyProvider rappelKeyProvider = new PublishableKeyProvider(applicationRappelText, 10);
        this.stateHelpArticle = new AideHelpArticle(setKeyProvider, savedStateStoreProvider, analyticsProvider, providerOne, applicationProviderFactory, rappelKeyProvider);
        this.providerFive = db.c_2.b(ProviderIds.five);
        this.applicationFormatter = new attestation.events.PriceFormatter(applicationProvider, providerOne, applicationProviderFactory, 1);
        this.sessionPaymentSheet = new PaymentSheetModule(sessionIdProvider, 3);
        // The checkout factory needs providerFive, applicationFormatter and sessionPaymentSheet,
        // all assigned just above.
        this.checkoutProvider = db.c_2.b(new app.checkout.CheckoutFactory(applicationProvider, providerFive, rappelTextFactory, applicationFormatter, sessionProvider, providerFour, sessionPaymentSheet, providerOne, applicationEventStore, paymentFormStateProvider));

        // This is the same app.format.PriceFormatter class as priceFormatterFactory, but with
        // different inputs and a trailing 1 instead of 0.
        this.priceFormatterFactory2 = db.c_2.b(new app.format.PriceFormatter(paymentSheetModuleProvider, eventStore, viewModelProvider, bibliothequeStateProvider, analyticsProvider, providerOne, 1));

        // This wraps the argument named carnetComponents, which is a ListItem.
        // carnetComponentsProvider below wraps CarnetComponents.DEFAULT instead.
        this.listItemProvider = db.e_2.a(carnetComponents);

        this.carnetComponentsProvider = db.c_2.b(CarnetComponents.DEFAULT);

        this.providerThree = db.c_2.b(ProviderIds.three);

        // The TaggedHolder reads the bibliotheque state and the auto-debit scope, and reaches
        // FieldStep through InscriptionStep.
        TaggedHolder tapToPayCtaProvider = new TaggedHolder(
                2,
                bibliothequeStateProvider,
                autoDebitFieldsScopeUpdateProvider
        );

        this.inscriptionStepProvider2 = db.e_2.a(new app.steps.InscriptionStep(tapToPayCtaProvider));
        // FieldStep takes fifteen providers drawn from nearly every earlier group, so it has to be
        // built after all of them.
        this.fieldStepProvider = db.c_2.b(new FieldStep(selfProvider, stateHelpArticle, publishableKeyProvider, viewModelProvider, priceFormatterProvider, checkoutProvider, bibliothequeStateProvider, paymentFormStateProvider, priceFormatterFactory2, savedStateStoreProvider, listItemProvider, carnetComponentsProvider, autoDebitFieldsScopeUpdateProvider, providerThree, inscriptionStepProvider2));
        // stateProvider and stateFactory depend only on static RoleCardProviders values, not on
        // anything built in this constructor.
        this.stateProvider = db.c_2.b(RoleCardProviders.roleCardModel);

        this.stateFactory = db.c_2.b(RoleCardProviders.stateFactory);

    }

    /**
     * Each call goes through fieldStepProvider.get(). The cast throws ClassCastException if the
     * binding yields anything other than a BottomSheetController.
     */
    public final BottomSheetController getLinkComponent() {
        return (BottomSheetController) fieldStepProvider.get();
    }

    /**
     * The result type is app.sheet.CameraPosition2, a different class from the
     * app.composables.CameraPosition2 used for config.
     */
    public final app.sheet.CameraPosition2 getViewModel() {
        return (app.sheet.CameraPosition2) viewModelProvider.get();
    }

    /**
     * This reads stateProvider. Nothing in this class reads stateFactory.
     */
    public final RoleCardModel getStateHolder() {
        return (RoleCardModel) stateProvider.get();
    }

}
