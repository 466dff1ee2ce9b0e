/*
 * Marks an attestation event that also exposes its parameters as a Map.
 */
package attestation.events;

import java.util.Map;

public interface AttestationEvent extends b8.a_2 {
    Map getParams();
}
