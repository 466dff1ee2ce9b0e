/*
 * Lets a recompose scope re-run OffreCardContent.SessionItem with its captured session, five
 * colours, click action and changed flags, setting the lowest flag bit on each call.
 */
package app.feature.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.brivaro.app.domain.auth.Session;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SessionContent implements Function2 {
    public final Function0 onClick;
    public final int changedBits;
    public final long shadowColor;
    public final Session session;
    public final long backgroundColor;
    public final long textColor;
    public final long iconColor;
    public final long borderColor;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        Unit unit = Unit.INSTANCE;
        OffreCardContent.SessionItem(this.session, this.backgroundColor, this.textColor, this.iconColor, this.shadowColor, this.borderColor, this.onClick, composer, updateChangedFlags);
        return unit;
    }

    /**
     * The longs are stored as background, text, icon, shadow and border colour, which is the order
     * invoke passes them on.
     */
    public SessionContent(Session session, long j, long j2, long j3, long j4, long j5, Function0 clickAction, int i) {
        this.session = session;
        this.backgroundColor = j;
        this.textColor = j2;
        this.iconColor = j3;
        this.shadowColor = j4;
        this.borderColor = j5;
        this.onClick = clickAction;
        this.changedBits = i;
    }
}
