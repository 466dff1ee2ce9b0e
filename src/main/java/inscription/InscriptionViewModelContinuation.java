/*
 * Keeps the suspended state of InscriptionModel.loadSteps: a saved model in L$0, an int local in
 * I$0 and a state number in label. Each resume stores the result and re-enters loadSteps with this
 * object.
 */
package inscription;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InscriptionViewModelContinuation extends ContinuationImpl {
    public final InscriptionModel this$0;
    public InscriptionModel L$0;
    public int I$0;
    public int label;
    public Object result;

    public InscriptionViewModelContinuation(InscriptionModel inscriptionModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = inscriptionModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return InscriptionModel.loadSteps(this.this$0, this);
    }
}
