/*
 * Reacts to each SelectionRule emitted to it by updating a Compose MutableState and, in one case,
 * a selection callback. invoke builds a fresh copy of the collector holding the emitted rule in
 * latestValue and runs invokeSuspend on that copy; the copy shares the owner, callback, controller
 * and state with the original. A cleared rule resets the controller and empties the state, a
 * flagged rule whose error message is the no-network string resource syncs the state to the
 * owner's selectionState, and any other rule empties the state.
 */
package app.form;

import app.ui.form.ClearedSelection;
import app.ui.form.FlaggedSelection;
import app.ui.form.SelectionRule;

import androidx.compose.runtime.MutableState;

import selection.SelectionCallback;
import selection.SelectionController;

public final class SelectionStateCollector extends Bb.i_2 implements Kb.o_2 {
    /**
     * Rule being handled; set by create and read by invokeSuspend, so invokeSuspend relies on
     * create having run first.
     */
    public Object latestValue;
    public final SelectionCallback $callback;
    public final SelectionController $selectionController;
    public final MutableState $state$delegate;
    public final AddMoneyScreen owner;

    public SelectionStateCollector(AddMoneyScreen owner, SelectionCallback callback, SelectionController selectionController, MutableState state, zb.c_2 continuation) {
        super(2, continuation);
        this.$selectionController = selectionController;
        this.owner = owner;
        this.$callback = callback;
        this.$state$delegate = state;
    }

    @Override
    public final zb.c_2 create(Object value, zb.c_2 continuation) {
        SelectionCallback callback = this.$callback;
        MutableState mutableState = this.$state$delegate;
        SelectionStateCollector selectionStateCollector = new SelectionStateCollector(this.owner, callback, this.$selectionController, mutableState, continuation);
        selectionStateCollector.latestValue = value;
        return selectionStateCollector;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((SelectionStateCollector) create((SelectionRule) value, (zb.c_2) continuation)).invokeSuspend(vb.z.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        b9.k selected;
        Ab.a_2 suspended = Ab.a_2.COROUTINE_SUSPENDED;
        Z1.p4_2.b(result);
        SelectionRule selectionRule = (SelectionRule) this.latestValue;
        if (selectionRule instanceof ClearedSelection) {
            this.$selectionController.reset();
            this.$state$delegate.setValue(null);
        } else if (selectionRule instanceof FlaggedSelection) {
            if (((FlaggedSelection) selectionRule).error.getMessage() == R.string.stripe_cbc_no_network) {
                // Acts only when the state differs by reference from the owner's current
                // selection; after one pass the state holds that same value, so a repeated
                // emission with an unchanged selection does not call onSelected again.
                if (this.$state$delegate.getValue() != ((Zb.s0_2) this.owner.selectionState.a).getValue()) {
                    Zb.Z_2 readOnlyStateFlow = this.owner.selectionState;
                    selected = (b9.k) ((Zb.s0_2) readOnlyStateFlow.a).getValue();
                    this.$callback.onSelected(selected);
                    MutableState mutableState = this.$state$delegate;
                    mutableState.setValue((b9.k) ((Zb.s0_2) readOnlyStateFlow.a).getValue());
                }
            }
        } else {
            // Reached for any rule that is neither cleared nor flagged, null included, since
            // instanceof is false for null; flagged errors other than no-network leave the state
            // untouched instead.
            this.$state$delegate.setValue(null);
        }
        return vb.z.a;
    }
}
