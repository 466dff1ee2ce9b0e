/*
 * Maps the checked button of a toggle group to a detail level on the ActiviteCarte, then has the
 * activity refresh the stored view with the stored label.
 */
package app.ui.screens;

import android.view.View;

import com.brivaro.id.ActiviteCarte;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.brivaro.id.R;

public final class CarteSelectionListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final ActiviteCarte carte;
    public final String libelle;
    public final View vue;

    public CarteSelectionListener(ActiviteCarte activiteCarte, String libelle, View view) {
        this.carte = activiteCarte;
        this.libelle = libelle;
        this.vue = view;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int id, boolean checked) {
        int stable = ActiviteCarte.stable;
        // The group also reports buttons being unchecked; only checked events act, so one
        // selection change triggers a single refresh.
        if (checked) {
            // Only the button with id fragment_contenu_sans_nom gives "complet"; any other checked
            // button gives "essentiel". The level is stored before rafraichir is called.
            this.carte.niveauDetail = id == R.id.fragment_contenu_sans_nom ? "complet" : "essentiel";
            this.carte.rafraichir(this.vue, this.libelle);
        }
    }
}
