/*
 * Keeps the suspended state of InscriptionModel.submitStep: a saved model in L$0 and a state
 * number in label. Each resume stores the result and calls submitStep again, passing null as its
 * middle argument.
 */
package inscription;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InscriptionViewModelContinuationB extends ContinuationImpl {
    public final InscriptionModel this$0;
    public InscriptionModel L$0;
    public int label;
    public Object result;

    public InscriptionViewModelContinuationB(InscriptionModel inscriptionModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = inscriptionModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return InscriptionModel.submitStep(this.this$0, null, this);
    }
}
