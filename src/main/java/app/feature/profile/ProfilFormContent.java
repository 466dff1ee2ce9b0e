/*
 * Lets a recompose scope re-run CheckboxLabel.ProfilForm with its captured modifier, navigator,
 * user, identity status, enabled flag, click action and seven colours. ProfilForm takes two
 * changed-flag words. Only the first gets its lowest bit set before normalising; the second is
 * normalised unchanged. Both are passed after the composer.
 */
package app.feature.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import cafe.adriel.voyager.navigator.Navigator;

import com.brivaro.app.data.repositories.IdentiteStatus;
import com.brivaro.app.domain.auth.User;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProfilFormContent implements Function2 {
    public final long borderColor;
    public final int changedBits;
    public final int changedBitsExtra;
    public final long containerColor;
    public final long contentColor;
    public final Navigator navigator;
    public final boolean enabled;
    public final IdentiteStatus identityStatus;
    public final Function0 onClick;
    public final Modifier modifier;
    public final long statusLink;
    public final long statusTint;
    public final long statusTitle;
    public final long subtitleTint;
    public final User user;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first flag word gets the lowest bit set; the extra word is passed through
        // updateChangedFlags as it stands.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBitsExtra);
        Unit unit = Unit.INSTANCE;
        CheckboxLabel.ProfilForm(this.modifier, this.navigator, this.user, this.identityStatus, this.enabled, this.onClick, this.containerColor, this.contentColor, this.borderColor, this.statusTitle, this.statusLink, this.statusTint, this.subtitleTint, composer, updateChangedFlags, updateChangedFlags2);
        return unit;
    }

    /**
     * The seven longs are stored in the order ProfilForm takes them: container, content, border,
     * status title, status link, status tint, then subtitle tint.
     */
    public ProfilFormContent(Modifier modifier, Navigator navigator, User user, IdentiteStatus identiteStatus, boolean z, Function0 clickAction, long j, long j2, long j3, long j4, long j5, long j6, long j7, int i, int i2) {
        this.modifier = modifier;
        this.navigator = navigator;
        this.user = user;
        this.identityStatus = identiteStatus;
        this.enabled = z;
        this.onClick = clickAction;
        this.containerColor = j;
        this.contentColor = j2;
        this.borderColor = j3;
        this.statusTitle = j4;
        this.statusLink = j5;
        this.statusTint = j6;
        this.subtitleTint = j7;
        this.changedBits = i;
        this.changedBitsExtra = i2;
    }
}
