/*
 * Extends FormState with a state getter, an error setter taking a field string, and a validity
 * value.
 */
package app.ui.form;

public interface FormStateHolder extends FormState {

     Ta.e_2 getState();

     void setError(String field);

     Zb.q0_2 getValidity();
}
