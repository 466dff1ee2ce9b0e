/*
 * Packs the arguments of one of nine composable calls so Compose can call it again when the scope
 * restarts. A constructor stores a value, two booleans, a fourth object and the caller's change
 * bits. invoke later casts them back and calls the composable chosen by classId. The four typed
 * constructors fix classId to 3, 7, 8 or 5. The general constructor takes classId from the caller
 * and serves 0, 1, 2, 4, 6 and the default branch. Which field holds the leading value differs by
 * branch, so each constructor's slot order must match its case in invoke.
 */
package app.feature.ads;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import agriculture.screens.AgricultureScreens;
import app.marketplace.screens.DevisSheets;
import app.ui.box.BoxActions;
import app.ui.composables.CourseForms;
import app.ui.composables.PrixCourseState;
import app.ui.composables.RideStatusContent;
import app.ui.form.FieldConfig;
import app.ui.form.FieldLayouts;
import app.ui.grid.GridIcons;
import feature.abonnement.plans.PlanCards;
import inscription.InscriptionScreen;
import inscription.InscriptionStep;

import com.brivaro.app.data.marketplace.DevisCommande;
import com.brivaro.app.data.repositories.PlanAbonnement;
import com.brivaro.app.domain.agriculture.CommandeAgricole;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart lambda for composables taking a value, two flags and a fourth argument, selected by {@link #classId}. */
public final class ParamContentLambda implements Function2 {
    /**
     * Change mask from the caller. Each branch sets its lowest bit, the force bit in Compose's
     * mask, and passes it through updateChangedFlags before forwarding it.
     */
    public final int $$changed;
    /**
     * Only 0–8 have their own branch. Any other value, for example 9 or -1, runs the default
     * PlanCard branch.
     */
    public final int classId;
    /**
     * First-slot object, usually the composable's leading value. In case 5 it is a callback, and
     * in cases 7 and 8 it is a String.
     */
    public final Object field;
    public final boolean field1;
    /**
     * Fourth-slot object: a Function0 or Function1 callback in most cases, a Modifier in case 3,
     * and the leading value in cases 7 and 8.
     */
    public final Object field2;
    public final boolean field3;

    public ParamContentLambda(FieldConfig field, boolean field1, Modifier field2, boolean field3, int changed) {
        this.classId = 3;
        this.field = field;
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.$$changed = changed;
    }

    public ParamContentLambda(BoxScopeInstance field2, String field, boolean field1, boolean field3, int changed) {
        this.classId = 7;
        this.field2 = field2;
        this.field = field;
        this.field1 = field1;
        this.field3 = field3;
        this.$$changed = changed;
    }

    public ParamContentLambda(DevisCommande field2, boolean field1, String field, boolean field3, int changed) {
        this.classId = 8;
        this.field2 = field2;
        this.field1 = field1;
        this.field = field;
        this.field3 = field3;
        this.$$changed = changed;
    }

    /**
     * General constructor for the ids that need no typed overload. field3 comes before field2 in
     * the parameter order, so callers must pass the flags before the callback.
     */
    public ParamContentLambda(Object field, boolean field1, boolean field3, Function field2, int changed, int classId) {
        this.classId = classId;
        this.field = field;
        this.field1 = field1;
        this.field3 = field3;
        this.field2 = field2;
        this.$$changed = changed;
    }

    /**
     * Used by case 5. Both field and field2 hold callbacks here, and field1 is the composable's
     * leading argument.
     */
    public ParamContentLambda(boolean field1, Function0 field, Function0 field2, boolean field3, int changed) {
        this.classId = 5;
        this.field1 = field1;
        this.field = field;
        this.field2 = field2;
        this.field3 = field3;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AdComposables.AdInputField((String) this.field, this.field1, this.field3, (Function1) this.field2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AgricultureScreens.IncomingOrderCard((CommandeAgricole) this.field, this.field1, this.field3, (Function1) this.field2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                InscriptionScreen.inscriptionStep((InscriptionStep) this.field, this.field1, this.field3, (Function0) this.field2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // In case 3, field2 is a Modifier and is passed third, after the value and field1.
                Modifier modifier = (Modifier) this.field2;
                boolean flag = this.field3;
                FieldLayouts.FormGenericField((FieldConfig) this.field, this.field1, modifier, flag, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                boolean flag = this.field3;
                Function0 action = (Function0) this.field2;
                BoxActions.Actions((BoxScopeInstance) this.field, this.field1, flag, action, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Function0 action = (Function0) this.field2;
                boolean flag = this.field3;
                // field1 is the first argument here, and field supplies the first callback, ahead
                // of field2.
                RideStatusContent.RideWaitingContent(this.field1, (Function0) this.field, action, flag, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CourseForms.FormPrixCourseAvecDestination((PrixCourseState) this.field, this.field1, this.field3, (Function0) this.field2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                boolean flag1 = this.field1;
                boolean flag3 = this.field3;
                // The box scope sits in field2 and is passed first; the String from field is
                // second.
                GridIcons.FlexibleGridWithIcon((BoxScopeInstance) this.field2, (String) this.field, flag1, flag3, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // The DevisCommande in field2 leads, and the String from field is passed third,
                // between the two flags.
                DevisSheets.DevisDetailSheet((DevisCommande) this.field2, this.field1, (String) this.field, this.field3, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Default branch: field must be a PlanAbonnement and field2 a Function0, otherwise the
            // casts throw.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PlanCards.PlanCard((PlanAbonnement) this.field, this.field1, this.field3, (Function0) this.field2, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
