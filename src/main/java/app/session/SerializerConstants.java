/*
 * Shares two CarnetComponents instances, built with 6 and 7, as reusable constants.
 */
package app.session;

import app.stripe.deferred.CarnetComponents;

public abstract class SerializerConstants
{


    public static final CarnetComponents kindSerializer = new CarnetComponents(6);

    public static final CarnetComponents stateSerializer = new CarnetComponents(7);

}
