/*
 * Keeps the suspended state of InscriptionModel.advance: one saved object in L$0 and a state
 * number in label. Each resume stores the result and re-enters advance with this object.
 */
package inscription;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InscriptionViewModelContinuationG extends ContinuationImpl {
    public final InscriptionModel this$0;
    public Object L$0;
    public int label;
    public Object result;

    public InscriptionViewModelContinuationG(InscriptionModel inscriptionModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = inscriptionModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.advance(this);
    }
}
