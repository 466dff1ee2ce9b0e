/*
 * Holds the fixed set of known payment method definitions and a value produced by n4_2.b from an
 * IconResId. Both are assigned once in the static initialiser.
 */
package payment.method;

import Z1.n4_2;

import app.navigation2.IconResId;

import java.util.Set;

/** Definitions de moyens de paiement connues, et leur valeur construite a la demande. */
public abstract class PaymentMethodRegistry {
    public static final Set paymentMethods;
    public static final vb.o_2 lazyRegistry;

    static {
        // Each definition is read from the static field a of its class. The set is built by
        // wb.L_2.h, so its iteration order and duplicate handling follow that helper.
        Set definitions = wb.L_2.h(new PaymentMethodDefinition[]{Z8.a_2.a, Z8.c_2.a, Z8.e_2.a, Z8.f_2.a, Z8.g_2.a, Z8.h_2.a, Z8.i_2.a,
                Z8.k.a, Z8.l_2.a, Z8.m_2.a, Z8.n_2.a, Z8.p_2.a, Z8.s_2.a, Z8.u_2.a, Z8.w_2.a, Z8.z.a, Z8.B_2.a, Z8.C_2.a,
                Z8.D_2.a, Z8.E_2.a, Z8.F_2.a, Z8.I_2.a, Z8.J_2.a, Z8.K_2.a, Z8.L_2.a, Z8.N_2.a, Z8.O_2.a, Z8.P_2.a,
                Z8.Q_2.a, Z8.S_2.a, Z8.T_2.a, Z8.U_2.a, Z8.V_2.a, Z8.W_2.a, Z8.X_2.a, Z8.Y_2.a, Z8.Z_2.a, Z8.a0.a, Z8.b0_2.a});
        paymentMethods = definitions;
        lazyRegistry = n4_2.b(new IconResId(10));
    }
}
