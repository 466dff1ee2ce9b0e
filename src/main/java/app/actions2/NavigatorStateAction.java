/*
 * Runs one navigation step that also reads or clears a piece of Compose state, chosen by type.
 * Types 0 and 1 read the state as a String to build the next screen. Every other type writes false
 * to it and then pops or pushes.
 */
package app.actions2;

import feature.wallet.screens.CarnetBeneficiairesScreen;
import app.navigation.screens.SwapSearchScreen;

import androidx.compose.runtime.MutableState;

import cafe.adriel.voyager.navigator.Navigator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class NavigatorStateAction implements Function0<Unit> {
   public final int type;
   public final Navigator navigator;
   /**
    * Holds a String for types 0 and 1 and is written with false for the rest, so the caller must
    * pass state of the matching kind; a Boolean read by type 0 or 1 fails the String cast.
    */
   public final MutableState visible;
   
   public NavigatorStateAction(Navigator navigator, MutableState visible, int type) {
      this.type = type;
      this.navigator = navigator;
      this.visible = visible;
   }
   
   @Override
   public Unit invoke() {
      switch(this.type) {
         case 0: {
            String value = (String)this.visible.getValue();
            Navigator navigator = this.navigator;
            // Stored text opens SwapTextRoute with that text, and null falls back to
            // InscriptionState; both replace the top screen.
            if (value != null) {
               navigator.replace(new SwapTextRoute(value));
            } else {
               navigator.replace(InscriptionState.INSTANCE);
            }
            return Unit.INSTANCE;
         }
         case 1: {
            // Trims surrounding whitespace first, so "  abc " searches for "abc".
            SwapSearchScreen searchScreen = new SwapSearchScreen(StringsKt.trim((String)this.visible.getValue()).toString());
            this.navigator.push(searchScreen);
            return Unit.INSTANCE;
         }
         case 2:
            // The flag is cleared before the navigator call, so it is already false when the stack
            // changes.
            this.visible.setValue(false);
            this.navigator.pop();
            return Unit.INSTANCE;
         case 3:
            this.visible.setValue(false);
            this.navigator.pop();
            return Unit.INSTANCE;
         case 4:
            this.visible.setValue(false);
            this.navigator.push(CarnetBeneficiairesScreen.instance);
            return Unit.INSTANCE;
         case 5:
            this.visible.setValue(false);
            this.navigator.pop();
            return Unit.INSTANCE;
         case 6:
            this.visible.setValue(false);
            this.navigator.pop();
            return Unit.INSTANCE;
         default:
            this.visible.setValue(false);
            this.navigator.pop();
            return Unit.INSTANCE;
      }
   }
}
