/*
 * Declares a field contract that extends Comprehension, MarketplaceScaffoldContent and
 * InputFieldController. It gives read access to text, keyboard type, layout direction, autofill
 * type and several Zb.q0_2 values, and takes focus changes through onFocusChange and FieldEvent
 * values through onEvent.
 */
package app.ui.form;

import androidx.compose.ui.autofill.AutofillType;
import androidx.compose.ui.unit.LayoutDirection;

import security.ClientSecretProvider;

public interface AddressFieldState extends Comprehension, MarketplaceScaffoldContent, InputFieldController {
    ClientSecretProvider getContentDescription();

    String getSelectionStart();

    Zb.q0_2 getEndText();

    boolean getStartFields();

    int getSuffixText();

    Zb.q0_2 getFieldValue();

    Zb.q0_2 getRawFieldValue();

    Zb.q0_2 getErrorFlow();

    Zb.q0_2 getVisibleErrorFlow();

    LayoutDirection getLayoutDirection();

    void onFocusChange(boolean focused);

    int getKeyboardType();

    Zb.q0_2 getLabelFlow();

    FieldInputState getInputState(String input);

    Zb.q0_2 getIconFlow();

    AutofillType getAutofillType();

    void onEvent(FieldEvent event);

    Zb.q0_2 getLoadingFlow();
}
