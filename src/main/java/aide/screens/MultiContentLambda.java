/*
 * Restarts one of four composables that each take a long value, up to three other arguments and
 * two int masks. The object fields are untyped slots whose meaning changes with kind. Each
 * constructor fills them in the order its target expects, and invoke casts them back and calls
 * that target with the stored values.
 */
package aide.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;

import com.brivaro.app.domain.common.Currency;

import app.ui.components.CurrencyFormatter;
import app.ui.text.TextStyleSection;
import feature.wallet.screens.WalletScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MultiContentLambda implements Function2 {
    // Selects which composable this restart lambda re-invokes.
    public final int kind;
    public final long value;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int flags;
    public final int flags2;

    /**
     * General constructor: the objects in first, second and third must have the types that kind
     * expects, because nothing is checked until invoke casts them.
     */
    public MultiContentLambda(long value, Object first, Object second, Object third, int flags, int flags2, int kind) {
        this.kind = kind;
        this.value = value;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flags = flags;
        this.flags2 = flags2;
    }

    /**
     * For kind 0 the title goes in first, the modifier in second and the icon in third, matching
     * the order in which the first case reads them back for renderBanner.
     */
    public MultiContentLambda(ImageVector icon, String title, Modifier modifier, long value, int flags, int flags2) {
        this.kind = 0;
        this.first = title;
        this.second = modifier;
        this.third = icon;
        this.value = value;
        this.flags = flags;
        this.flags2 = flags2;
    }

    /**
     * Kind 2 swaps the roles of the two masks. flags holds the source number, passed to walletRow
     * as a plain argument, and flags2 holds the changed mask that gets its lowest bit set and goes
     * through updateChangedFlags.
     */
    public MultiContentLambda(String id, int source, String timestamp, long amount, String description, int flags) {
        this.kind = 2;
        this.first = id;
        this.flags = source;
        this.second = timestamp;
        this.value = amount;
        this.third = description;
        this.flags2 = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Object obj3 = this.first;
                long j = this.value;
                // In kinds 0, 1 and 3, flags2 is passed through unadjusted as the last argument.
                int i = this.flags2;
                Object obj4 = this.second;
                Object obj5 = this.third;
                ListHolder.renderBanner((ImageVector) obj5, (String) obj3, (Modifier) obj4, j, composer, updateChangedFlags, i);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // second is cast to the boxed Float and third to Function2. A value of another type
                // throws ClassCastException here, not at construction.
                TextStyleSection.textStyleSection(value, (TextStyle) this.first, (Float) this.second, (Function2) this.third, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.flags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                WalletScreens.walletRow((String) this.first, this.flags, (String) this.second, this.value, (String) this.third, composer3, RecomposeScopeImplKt.updateChangedFlags(this.flags2 | 1));
                return Unit.INSTANCE;
            // Any kind other than 0, 1 or 2 formats a currency; first must be a Currency, second a
            // Modifier and third a Boolean or null.
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                CurrencyFormatter.formatCurrency(this.value, (Currency) this.first, (Modifier) this.second, (Boolean) this.third, composer4, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.flags2);
                return Unit.INSTANCE;
        }
    }
}
