package app.payment2;

import android.os.Parcelable;

/**
 * Modalité de paiement choisie par l'utilisateur.
 */
public abstract class PaymentSelection implements Parcelable {

    /**
     * Each concrete selection answers this itself; there is no default here.
     */
    public abstract boolean isReusable();

    /**
     * Convertit cette sélection en paramètres de confirmation.
     *
     * @param str chaîne transmise à la confirmation
     * @param shouldSavePaymentMethod drapeau transmis à la confirmation
     * @return paramètres de confirmation
     */
    public abstract c8.c_2 toConfirmParams(String str, boolean shouldSavePaymentMethod);
}
