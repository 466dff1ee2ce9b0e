/*
 * Turns a click into a coroutine in the lifecycle scope of an ActiviteCarte. That coroutine runs a
 * FieldStep built from the activity, the stored view, the stored JSON object and that object's
 * "id" string. All four values are fixed when the listener is built. The view passed to onClick is
 * ignored; only the view given at construction reaches FieldStep.
 */
package app.ui.screens;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.brivaro.id.ActiviteCarte;

import org.json.JSONObject;
import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class CarteClickListener implements View.OnClickListener {
    public final int mode;
    public final ActiviteCarte carte;
    public final JSONObject json;
    public final View view;

    public CarteClickListener(ActiviteCarte activiteCarte, JSONObject json, View view, int mode) {
        this.mode = mode;
        this.carte = activiteCarte;
        this.json = json;
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        // Case 0 and every other mode do the same work, so the value of mode does not change what
        // a click does.
        switch (this.mode) {
            case 0:
                int stable = ActiviteCarte.stable;
                JSONObject parcelle = this.json;
                ActiviteCarte carte = this.carte;
                // getClass throws NullPointerException when the activity is null, so nothing is
                // launched in that case.
                carte.getClass();
                // optString does not throw when the object has no "id" key, unlike getString.
                String id = parcelle.optString("id");
                View view2 = this.view;
                // The job is tied to the activity's lifecycle scope, so it is cancelled when that
                // lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(carte), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FieldStep(carte, view2, parcelle, id, null));
                break;
            default:
                int stable2 = ActiviteCarte.stable;
                JSONObject parcelle2 = this.json;
                ActiviteCarte carte2 = this.carte;
                carte2.getClass();
                String id2 = parcelle2.optString("id");
                View view3 = this.view;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(carte2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FieldStep(carte2, view3, parcelle2, id2, null));
                break;
        }
    }
}
