/*
 * Carries one captured target, payload and index, and on invoke runs one of five actions picked by
 * kind. Kind 0 closes a dialog state and reports the index, kinds 1 to 3 forward to another call,
 * and any other kind builds an array of serial descriptors. Callers pick the constructor whose
 * parameter order matches their captures, and the field values are fixed at construction.
 */
package app.ui.form;

import app.coroutines.AideTipKind;

import androidx.compose.runtime.MutableState;

import com.brivaro.app.data.dortalin.BatimentProgramme;

import kotlinx.serialization.descriptors.SerialDescriptor;

import org.koin.viewmodel.factory.AndroidParametersHolder;

import descriptors.EnumNameTable;
import functions.ClickAction;
import functions.ComposableFunction2;
import kinds.StructureKinds;
import requests.FetchRequest;
import text.TextPattern;
import core.Unit;

public final class ActionLambda implements ClickAction {

    public final Object target;
    public final Object payload;
    public final int index;
    public final int kind;

    /**
     * Same four values as the next constructor, taken in a different order, so each caller can
     * pass its captures as they are.
     */
    public ActionLambda(Object obj, Object obj2, int i, int i2) {
        kind = i2;
        target = obj;
        payload = obj2;
        index = i;
    }

    public ActionLambda(Object obj, int i, Object obj2, int kind) {
        this.kind = kind;
        this.target = obj;
        this.index = i;
        this.payload = obj2;
    }

    /**
     * Always kind 4, so invoke takes the default branch; str becomes the descriptor name prefix
     * and table supplies the names.
     */
    public ActionLambda(int i, String str, EnumNameTable table) {
        kind = 4;
        this.index = i;
        this.target = str;
        this.payload = table;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object payload = this.payload;
        Object target = this.target;
        int i = this.index;
        switch (this.kind) {
            case 0:
                float threshold = CarteObjetsState.dimension;
                Integer num = i;
                ((MutableState) payload).setValue(Boolean.FALSE);
                ((DeleteDialogLambda) target).onValueChange(num);
                return unit;
            case 1:
                return AndroidParametersHolder.b((AndroidParametersHolder) target, i, (FetchRequest) payload);
            case 2:
                return ((TextPattern) target).matchAt(i, (CharSequence) payload);
            case 3:
                ((ComposableFunction2) target).invoke(((BatimentProgramme) payload).getId(), Integer.valueOf(i));
                return unit;
            default:
                // Builds index descriptors of kind OBJECT. For target "Color" with names
                // ["RED","GREEN"] and index 2 the names are "Color.RED" and "Color.GREEN". The
                // names array must hold at least index entries.
                SerialDescriptor[] serialDescriptorArr = new SerialDescriptor[i];
                for (int i2 = 0; i2 < i; i2++) {
                    serialDescriptorArr[i2] = AideTipKind.buildDescriptor(((String) target) + '.' + ((EnumNameTable) payload).names[i2], StructureKinds.OBJECT, new SerialDescriptor[0]);
                }
                return serialDescriptorArr;
        }
    }
}
