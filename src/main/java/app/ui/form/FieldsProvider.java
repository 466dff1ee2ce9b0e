/*
 * Exposes a single getter that returns a CameraPosition2.
 */
package app.ui.form;

public interface FieldsProvider {

     CameraPosition2 getFields();

}
