package epargne.ui;

import Ab.a_2;

import Bb.i_2;

import Kb.o_2;

import Wb.B_2;

import Z1.p4_2;

import androidx.compose.runtime.State;

import app.presentation.EpargneDetailState;

import cafe.adriel.voyager.navigator.Navigator;

import vb.z;

import zb.c_2;

/**
 * Coroutine body that runs once and never suspends. It pops the navigator at most once per run.
 */
public final class PopNavigatorSuspend extends i_2 implements o_2 {
    public final Navigator navigator;
    public final State uiState;

    public PopNavigatorSuspend(State state, Navigator navigator, c_2 continuation) {
        super(2, continuation);
        this.navigator = navigator;
        this.uiState = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PopNavigatorSuspend popNavigatorSuspend = (PopNavigatorSuspend) create((B_2) obj, (c_2) obj2);
        z unit = z.a;
        popNavigatorSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        return new PopNavigatorSuspend(this.uiState, this.navigator, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        p4_2.b(obj);
        // uiState must hold an EpargneDetailState or the cast fails. A count of zero or below
        // leaves navigation unchanged.
        if (((EpargneDetailState) this.uiState.getValue()).count > 0) {
            this.navigator.pop();
        }
        return z.a;
    }
}
