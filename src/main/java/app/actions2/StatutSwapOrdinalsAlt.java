/*
 * Builds, once at class load, its own table from StatutSwap ordinal to case numbers 1 to 8. It is
 * a separate array from StatutSwapOrdinals' even though the contents match.
 */
package app.actions2;

import com.brivaro.app.domain.swap.StatutSwap;

// Maps each StatutSwap ordinal to the case label used when switching over the status.
public abstract class StatutSwapOrdinalsAlt {
   public static final int[] $SwitchMap$com$brivaro$app$domain$swap$StatutSwap;

   static {
      // Sized by values().length so that every ordinal has a slot; ordinals with no assignment
      // below read 0. For example, ANNULE's slot holds 8.
      int[] mapping = new int[StatutSwap.values().length];
      // A NoSuchFieldError on one constant is swallowed, so the remaining entries are still
      // filled.
      try {
         mapping[StatutSwap.OFFERT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[StatutSwap.APPARIE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[StatutSwap.REMIS.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[StatutSwap.REGLE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[StatutSwap.LITIGE.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[StatutSwap.REMBOURSE.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[StatutSwap.EXPIRE.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[StatutSwap.ANNULE.ordinal()] = 8;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$brivaro$app$domain$swap$StatutSwap = mapping;
   }
}
