/*
 * Maps an int tag to one of two no-argument actions on a captured ActiviteConnexion and returns
 * Unit, so an instance can be passed wherever a Kotlin Function0 is expected. Tag 0 hands a newly
 * built ConnectionState to showState. Every other tag calls finish.
 */
package app.ui.screens;

import com.brivaro.id.ActiviteConnexion;

import app.ui.composables.ConnectionState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConnexionActionLambda implements Function0 {
    public final int index;
    public final ActiviteConnexion $connexion;

    public ConnexionActionLambda(ActiviteConnexion activiteConnexion, int i) {
        this.index = i;
        this.$connexion = activiteConnexion;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ConnectionState connectionState = new ConnectionState();
                this.$connexion.showState(connectionState);
                break;
            default:
                this.$connexion.finish();
                break;
        }
        return Unit.INSTANCE;
    }
}
