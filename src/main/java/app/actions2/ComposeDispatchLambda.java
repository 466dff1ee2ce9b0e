/*
 * Re-runs one of eight row composables from stored arguments. Each instance captures a long, two
 * strings and the change flags of the original call. When the Compose runtime hands invoke a
 * Composer, invoke forwards them to the composable that kind picks. The three constructors differ
 * only in how they set kind and order their parameters, so the same captured data can drive any
 * target. Every branch passes arguments in one order (flags, value, composer, primary text,
 * secondary text) and returns Unit.
 */
package app.actions2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.restaurant.screen.SwapBannerContent;
import evenements.navigation.PromptComposables;
import app.ui.composables.RideStatusContent;
import app.ui.composables.SignatureBottomSheet;
import app.ui.composables.SwapFormContent;
import app.ui.composables.SwapListContent;
import app.ui.composables.SwapStatusContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/*
 * Restart lambda shared by several composables; kind selects the composable that is invoked again.
 */
public final class ComposeDispatchLambda implements Function2 {
   /**
    * Values 0 to 6 each have their own case; 7 and any other value fall into the default branch.
    */
   public final int kind;
   public final long value;
   public final String primaryText;
   public final String secondaryText;
   /**
    * Change flags captured from the original call; invoke ORs in the lowest bit before passing
    * them on.
    */
   public final int changedFlags;

   /**
    * Always sets kind 1. Java tells this constructor from the next one only by argument order: a
    * long comes first here and a String there.
    */
   public ComposeDispatchLambda(long value, String primaryText, String secondaryText, int changedFlags) {
      this.kind = 1;
      this.value = value;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
      this.changedFlags = changedFlags;
   }

   /**
    * Always sets kind 7, which the switch handles in its default branch.
    */
   public ComposeDispatchLambda(String primaryText, long value, String secondaryText, int changedFlags) {
      this.kind = 7;
      this.primaryText = primaryText;
      this.value = value;
      this.secondaryText = secondaryText;
      this.changedFlags = changedFlags;
   }

   /**
    * The only constructor that takes kind from the caller, so it is the only way to reach kinds 0
    * and 2 to 6.
    */
   public ComposeDispatchLambda(String primaryText, String secondaryText, long value, int changedFlags, int kind) {
      this.kind = kind;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
      this.value = value;
      this.changedFlags = changedFlags;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      // Each branch casts the first argument to Composer and unboxes the second, whose value is
      // then discarded; a second argument that is not an Integer throws ClassCastException. For
      // example, changedFlags 4 becomes 4 | 1 = 5 before updateChangedFlags, which is how Compose
      // restarts a composable from its recompose scope.
      switch (this.kind) {
         case 0: {
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            PaymentText.PaymentRow(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.value, composer, this.primaryText, this.secondaryText);
            return Unit.INSTANCE;
         }
         case 1: {
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            PromptComposables.PromptRow(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.value, composer, this.primaryText, this.secondaryText);
            return Unit.INSTANCE;
         }
         case 2: {
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            RideStatusContent.RideStatusRow(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.value, composer, this.primaryText, this.secondaryText);
            return Unit.INSTANCE;
         }
         case 3: {
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            SignatureBottomSheet.SignatureRow(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.value, composer, this.primaryText, this.secondaryText);
            return Unit.INSTANCE;
         }
         case 4: {
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            SwapStatusContent.SwapStatusRow(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.value, composer, this.primaryText, this.secondaryText);
            return Unit.INSTANCE;
         }
         case 5: {
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            SwapFormContent.SwapFormRow(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.value, composer, this.primaryText, this.secondaryText);
            return Unit.INSTANCE;
         }
         case 6: {
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            SwapListContent.SwapListRow(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.value, composer, this.primaryText, this.secondaryText);
            return Unit.INSTANCE;
         }
         default: {
            Composer composer = (Composer)composerArg;
            ((Integer)changedArg).intValue();
            SwapBannerContent.SwapBannerRow(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.value, composer, this.primaryText, this.secondaryText);
            return Unit.INSTANCE;
         }
      }
   }
}
