/*
 * Captures a kind, an amount and a target at construction and acts on them when invoked. The
 * target's real type depends on kind: a MutableState for kind 0 and an AdresseBrivaro otherwise.
 * Pairing the wrong target with a kind throws ClassCastException.
 */
package app.airtime;

import androidx.compose.runtime.MutableState;

import app.ui.components.CurrencyFormatter;
import app.camera2.ScreenKeyBuilder;
import sharing.ShareHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.brivaro.app.domain.common.Currency;
import com.brivaro.app.domain.wallet.AdresseBrivaro;

/**
 * kind 0 writes the amount as text into a MutableState. Any other kind shares the Brivaro address
 * as a message.
 */
public final class ShareBrivaroLambda implements Function0 {
    public final int kind;
    public final long amount;
    public final Object target;

    public ShareBrivaroLambda(int i, long j, Object obj) {
        this.kind = i;
        this.amount = j;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        long j = this.amount;
        Object obj = this.target;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // Raw digits with no currency formatting, for example 5000 becomes "5000".
                String strValueOf = String.valueOf(j);
                AirtimeScreen airtimeScreen = AirtimeScreen.INSTANCE;
                ((MutableState) obj).setValue(strValueOf);
                return unit;
            default:
                AdresseBrivaro adresseBrivaro = (AdresseBrivaro) obj;
                // A positive amount, such as 5000, puts the GNF-formatted sum in the message; zero
                // or a negative amount falls back to a message with only the identifier.
                ShareHelper.share(j > 0 ? ScreenKeyBuilder.concat4("Envoyez-moi ", CurrencyFormatter.format(j, Currency.GNF), " sur Brivaro. Mon identifiant : ", adresseBrivaro.getAffichage()) : "Payez-moi sur Brivaro. Mon identifiant : " + adresseBrivaro.getAffichage(), "Mon identifiant Brivaro");
                return unit;
        }
    }
}
