/*
 * Exposes a single getter that returns the map of values.
 */
package app.ui.form;

import java.util.Map;

public interface HasValues {

     Map getValues();

}
