/*
 * Maps each TypeSaisie ordinal to a switch label: Telephone to 1, Email to 2, and every other
 * constant to 0.
 */
package app.feature.ads;

import com.brivaro.app.domain.ads.TypeSaisie;

public abstract class TypeSaisieSwitchMap {
    public static final int[] $SwitchMap$com$brivaro$app$domain$ads$TypeSaisie;

    static {
        int[] ordinals = new int[TypeSaisie.values().length];
        // Each store has its own try, so a missing constant leaves only its own slot at 0.
        try {
            ordinals[TypeSaisie.Telephone.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            ordinals[TypeSaisie.Email.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$brivaro$app$domain$ads$TypeSaisie = ordinals;
    }
}
