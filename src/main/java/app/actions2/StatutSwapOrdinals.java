/*
 * Builds, once at class load, a table from StatutSwap ordinal to a case number from 1 to 8 for
 * switch statements over that enum.
 */
package app.actions2;

import com.brivaro.app.domain.swap.StatutSwap;

// Maps each StatutSwap ordinal to the case label used when switching over the status.
public abstract class StatutSwapOrdinals {
   public static final int[] $SwitchMap$com$brivaro$app$domain$swap$StatutSwap;

   static {
      // Sized from the enum at run time, so a constant with no assignment below keeps 0 in its
      // slot, a value no case number uses. For example, mapping[REMIS.ordinal()] is 3 wherever
      // REMIS sits in the enum.
      int[] mapping = new int[StatutSwap.values().length];
      // Each assignment has its own catch, so a constant missing from the enum at run time skips
      // just that entry instead of failing class initialization.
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
