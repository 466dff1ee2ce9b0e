/*
 * The abstract screen contract: render Content, report canGoBack, and expose event and state
 * flows. ManageEventHandler branches on whether the presenter is a NavigateOnClick or an
 * InscriptionModel.
 */
package app.payment.manage;

import Zb.q0_2;

import androidx.compose.runtime.Composer;

public abstract class ScreenPresenter {
    public abstract void Content(Composer composer);

    public abstract boolean canGoBack();

    public abstract q0_2 eventFlow();

    public abstract q0_2 stateFlow();
}
