/*
 * Declares a text field's behavior: filterInput, toRawValue and fromRawValue each map a String to
 * a String, and getInputState returns a FieldInputState for an input. Getters supply the label,
 * keyboard settings, layout direction, visual transformation and optional status.
 */
package app.ui.form;

import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.ui.unit.LayoutDirection;

import errors.ErrorInfo;

public interface TextFieldState {
    ErrorInfo getLabel();
    boolean getTreatAsPlainField();
    boolean getTrapDelKey();
    String getText();
    int getKeyboardCapitalization();
    Zb.s0_2 getErrorState();
    Zb.q0_2 getPhoneFormat();
    VisualTransformation getVisualTransformation();
    String filterInput(String input);
    LayoutDirection getLayoutDirection();
    String toRawValue(String value);
    int getKeyboardType();
    String fromRawValue(String value);
    FieldInputState getInputState(String input);
    boolean isOptional();
}
