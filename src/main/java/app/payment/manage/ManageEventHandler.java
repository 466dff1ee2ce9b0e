/*
 * Turns manage actions into session updates and outgoing events. The constructor wires a
 * SideEffectHandler to the given presenter and dispatches an initial session update that depends
 * on the presenter's kind. handleAction then reads the current presenter again for each action and
 * either dispatches a status, passes a value to the event channel, or starts a side-effect job.
 */
package app.payment.manage;

import Zb.Y_2;
import Zb.e0;

import feature.wallet.screens.DispatchLambda;

import linksession.LinkSessionInfo;
import linksession.ReplaceSessionAction;
import linksession.SessionStatusAction;

import lists.FinalArrayList;

import providers.ClientSecretProvider;

import sideeffects.SideEffectHandler;
import sideeffects.SideEffectJob;

public final class ManageEventHandler {
    public final Y_2 eventFlow;
    public final e0 eventChannel;
    public final ClientSecretProvider stateProvider;
    public final SideEffectHandler sideEffects;
    public final LinkSessionInfo viewModel;

    /**
     * Initial dispatch: a NavigateOnClick presenter replaces the session, an InscriptionModel
     * sends status 4, and any other kind throws.
     */
    public ManageEventHandler(Wb.B_2 coroutineScope, ScreenPresenter screenPresenter, LinkSessionInfo linkSessionInfo) {
        FinalArrayList finalArrayList = new FinalArrayList(9);
        SideEffectHandler sideEffectHandler = new SideEffectHandler(coroutineScope, screenPresenter, false, finalArrayList);
        this.viewModel = linkSessionInfo;
        this.sideEffects = sideEffectHandler;
        // The presenter read here and in handleAction comes from this provider, so it reflects the
        // handler's current screen rather than the constructor argument.
        this.stateProvider = sideEffectHandler.stateProvider;
        this.eventChannel = Zb.m_2.b(1, 0, null, 6);
        this.eventFlow = new Y_2(this.eventChannel);
        ScreenPresenter screenPresenter2 = (ScreenPresenter) this.stateProvider.stateSupplier.invoke();
        if (screenPresenter2 instanceof NavigateOnClick) {
            LinkSessionInfo.dispatch$default(linkSessionInfo, new ReplaceSessionAction(linkSessionInfo.session, 4));
        } else if (screenPresenter2 instanceof InscriptionModel) {
            LinkSessionInfo.dispatch$default(linkSessionInfo, new SessionStatusAction(4));
        } else {
            throw new Wb.v_2(0);
        }
    }

    public final void handleAction(ManageAction manageAction) {
        boolean z = manageAction instanceof DismissAction;
        e0 eventChannel = this.eventChannel;
        LinkSessionInfo linkSessionInfo = this.viewModel;
        ClientSecretProvider clientSecretProvider = this.stateProvider;
        SideEffectHandler sideEffectHandler = this.sideEffects;
        // Dismiss: an InscriptionModel presenter first sends status 3, a NavigateOnClick presenter
        // sends nothing, and any other kind throws before anything else runs.
        if (z) {
            ScreenPresenter screenPresenter = (ScreenPresenter) clientSecretProvider.stateSupplier.invoke();
            if (!(screenPresenter instanceof NavigateOnClick)) {
                if (screenPresenter instanceof InscriptionModel) {
                    LinkSessionInfo.dispatch$default(linkSessionInfo, new SessionStatusAction(3));
                } else {
                    throw new Wb.v_2(0);
                }
            }
            // A ready side-effect handler is started; otherwise null is passed to the event
            // channel.
            if (sideEffectHandler.isReady()) {
                sideEffectHandler.start();
                return;
            } else {
                eventChannel.c(null);
                return;
            }
        }
        // Close runs the same presenter check as dismiss, then passes the action's flag, boxed, to
        // the event channel.
        if (manageAction instanceof CloseAction) {
            ScreenPresenter screenPresenter2 = (ScreenPresenter) clientSecretProvider.stateSupplier.invoke();
            if (!(screenPresenter2 instanceof NavigateOnClick)) {
                if (screenPresenter2 instanceof InscriptionModel) {
                    LinkSessionInfo.dispatch$default(linkSessionInfo, new SessionStatusAction(3));
                } else {
                    throw new Wb.v_2(0);
                }
            }
            Boolean bool = Boolean.valueOf(((CloseAction) manageAction).invokeRowSelectionCallback);
            eventChannel.c(bool);
            return;
        }
        // Any ManageAction subtype other than the three handled here throws.
        if (!(manageAction instanceof GoToScreenAction)) {
            throw new Wb.v_2(0);
        }
        InscriptionModel target = ((GoToScreenAction) manageAction).screen;
        DispatchLambda dispatchLambda = new DispatchLambda(7, sideEffectHandler, target);
        // getAndSet makes the launch happen only when the flag was clear; once set, later actions
        // only dispatch status 4.
        if (!sideEffectHandler.launched.getAndSet(true)) {
            Wb.E_2.B(sideEffectHandler.scope, null, null, new SideEffectJob(dispatchLambda, sideEffectHandler, null), 3);
        }
        LinkSessionInfo.dispatch$default(linkSessionInfo, new SessionStatusAction(4));
    }
}
