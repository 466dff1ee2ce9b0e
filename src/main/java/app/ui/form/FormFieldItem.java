/*
 * Contract for one form field: its identifier, form state, focus, controller, value updates,
 * visibility, and error and supporting texts.
 */
package app.ui.form;

import com.stripe.android.uicore.elements.IdentifierSpec;

import java.util.Map;

public interface FormFieldItem {

     IdentifierSpec getIdentifier();

     FormState getFormState();

     void setFocused(boolean focused);

     c8.c_2 getController();

     void updateValues(Map values);

     boolean isVisible();

     Zb.q0_2 getErrorMessage();

     Zb.q0_2 getSupportingText();
}
