/*
 * Supplies a ZoneModule to whatever code needs one, on request.
 */
package app.cart;

import com.brivaro.app.data.cartemodule.ZoneModule;

public interface ZoneSource {
    ZoneModule getZoneModule();
}
