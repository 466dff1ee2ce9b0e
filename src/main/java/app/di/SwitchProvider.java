/*
 * Returns a fixed value for each integer id, chosen by a switch on every get call rather than
 * stored, so one class serves many bindings. Id 2 returns Boolean.TRUE and any unmatched id
 * returns Boolean.FALSE. Ids 4 and 5 return constants after a not-null check, and id 0 returns
 * null.
 */
package app.di;

import address.input.ClientSecretHandler;

import address.input.CaptureRequest2;

import Wb.N_2;

import app.buttons.RowButtonType;

import app.mapping.Preconditions2;

import android.os.LocaleList;

import com.stripe.android.paymentsheet.analytics.EventReporter;

import java.util.Set;

import wb.L_2;

import y0.h_2;
import y0.i_2;
import y0.j;

/**
 * Provider of fixed bindings, chosen by id.
 */
public final class SwitchProvider implements db.d_2 {

    public final int id;

    public SwitchProvider(int id) {
        this.id = id;
    }

    @Override
    public final Object get() {
        Object value = null;
        // Cases that break instead of returning reach the final return of value, and only case 1
        // assigns it.
        switch (id) {
            case 0:
                break;
            case 1:
                {
                    dc.f_2 dispatcher = N_2.a;
                    value = dc.e_2.a;
                    Preconditions2.checkNotNull(value);
                    break;
                }
            case 2:
                return Boolean.TRUE;
            case 3:
                // A new CaptureRequest2 is built on every call, unlike the shared constants
                // returned by the other cases.
                return new CaptureRequest2(ClientSecretHandler.DEFAULT);
            case 4:
                {
                    RowButtonType type = RowButtonType.DEFAULT;
                    Preconditions2.checkNotNull(type);
                    return type;
                }
            case 5:
                {
                    EventReporter.Mode mode = EventReporter.Mode.Custom;
                    Preconditions2.checkNotNull(mode);
                    return mode;
                }
            case 6:
                {
                    // First default locale, or null when the list is empty.
                    i_2 empty = i_2.b;
                    LocaleList list = h_2.b();
                    i_2 locales = new i_2(new j(list));
                    if (locales.c()) {
                        locales = null;
                    }
                    // value is never assigned on this path, so the fallback is null.
                    return locales != null ? locales.b(0) : value;
                }
            case 7:
                return (Set) L_2.g("PaymentSheet");
            default:
                return Boolean.FALSE;
        }
        return value;
    }
}
