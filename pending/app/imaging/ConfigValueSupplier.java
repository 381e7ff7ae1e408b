/*
 * Maps an integer index to one configuration value read from static flag holders and returns it
 * boxed as Object. Each branch first takes an instance from a holder's static c supplier, casts it
 * and calls getClass() on it, which throws if that instance is null or of another type, and then
 * reads a static flag through a(). Most branches return a Boolean or Long after a null check, six
 * narrow a Long to int, and four return the flag value unchecked. Indexes outside 0 to 28 fall to
 * the default branch.
 */
package app.imaging;

import com.google.android.gms.internal.measurement.B3_2;
import com.google.android.gms.internal.measurement.D3;
import com.google.android.gms.internal.measurement.H3;
import com.google.android.gms.internal.measurement.I3_2;
import com.google.android.gms.internal.measurement.J3_2;
import com.google.android.gms.internal.measurement.K3_2;
import com.google.android.gms.internal.measurement.M2_2;
import com.google.android.gms.internal.measurement.O2_2;
import com.google.android.gms.internal.measurement.O3_2;
import com.google.android.gms.internal.measurement.Q3_2;
import com.google.android.gms.internal.measurement.T3;
import com.google.android.gms.internal.measurement.U3_2;
import com.google.android.gms.internal.measurement.V3_2;
import com.google.android.gms.internal.measurement.W3_2;
import com.google.android.gms.internal.measurement.Z3_2;
import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.b4_2;
import com.google.android.gms.internal.measurement.c4_2;
import com.google.android.gms.internal.measurement.d3;
import com.google.android.gms.internal.measurement.e3;
import com.google.android.gms.internal.measurement.f3_2;
import com.google.android.gms.internal.measurement.g3;
import com.google.android.gms.internal.measurement.g4_2;
import com.google.android.gms.internal.measurement.i4_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.l3;
import com.google.android.gms.internal.measurement.p3_2;
import com.google.android.gms.internal.measurement.q3;
import com.google.android.gms.internal.measurement.r3_2;
import com.google.android.gms.internal.measurement.s3_2;
import com.google.android.gms.internal.measurement.w3_2;
import com.google.android.gms.internal.measurement.y3_2;

/** Reads the configuration value selected by the index given at construction. */
public final class ConfigValueSupplier implements ValueSupplier {
    /**
     * Set once in the constructor, so every get() on one instance reads the same flag and returns
     * whatever a() yields at call time.
     */
    public final int flagIndex;

    /**
     * Any int is accepted; negatives and values above 28 select the default branch rather than
     * failing.
     */
    public ConfigValueSupplier(int flagIndex) {
        this.flagIndex = flagIndex;
    }

    @Override
    public final Object get() {
        // The cast of c's result throws ClassCastException on a wrong type and getClass() throws
        // on null. Both checks run before the flag is read, so a broken holder stops the call
        // before any value is returned.
        switch (flagIndex) {
            case 0: {
                ((O2_2) M2_2.c.get()).getClass();
                Long value = O2_2.H.a();
                // getClass() on the value throws NullPointerException when a() yields null, so
                // this branch never returns null. The same guard appears in branch 4 and in every
                // Boolean branch below.
                value.getClass();
                return value;
            }
            case 1:
                ((O2_2) M2_2.c.get()).getClass();
                // The Long is unboxed and cast to int, which keeps only its low 32 bits:
                // 4294967297 becomes 1 and 2147483648 becomes -2147483648. The result is boxed as
                // an Integer, not a Long.
                return (int) ((Long) O2_2.l.a()).longValue();
            case 2:
                ((O2_2) M2_2.c.get()).getClass();
                // Indexes 2, 5, 6 and 9 return a()'s result with no null check or cast, so the
                // caller gets whatever that flag holds.
                return O2_2.B.a();
            // Indexes 3, 7, 8, 10 to 13, 16 to 20, 22 to 24, 26, 28 and the default each read a
            // Boolean from a holder and guard it against null the same way.
            case 3: {
                ((s3_2) q3.c.get()).getClass();
                Boolean enabled = s3_2.a.a();
                enabled.getClass();
                return enabled;
            }
            case 4: {
                ((O2_2) M2_2.c.get()).getClass();
                Long value = O2_2.h.a();
                value.getClass();
                return value;
            }
            case 5:
                ((O2_2) M2_2.c.get()).getClass();
                return O2_2.Z.a();
            case 6:
                ((O2_2) M2_2.c.get()).getClass();
                return O2_2.E.a();
            case 7: {
                ((Q3_2) O3_2.c.get()).getClass();
                Boolean enabled = Q3_2.a.a();
                enabled.getClass();
                return enabled;
            }
            case 8: {
                ((r3_2) p3_2.c.get()).getClass();
                Boolean enabled = r3_2.a.a();
                enabled.getClass();
                return enabled;
            }
            case 9:
                ((O2_2) M2_2.c.get()).getClass();
                return O2_2.e.a();
            case 10: {
                ((K3_2) I3_2.c.get()).getClass();
                Boolean enabled = K3_2.a.a();
                enabled.getClass();
                return enabled;
            }
            case 11: {
                ((i4_2) g4_2.c.get()).getClass();
                Boolean enabled = i4_2.a.a();
                enabled.getClass();
                return enabled;
            }
            case 12: {
                ((l3) j3_2.c.get()).getClass();
                Boolean enabled = l3.a.a();
                enabled.getClass();
                return enabled;
            }
            case 13: {
                ((W3_2) U3_2.c.get()).getClass();
                Boolean enabled = W3_2.a.a();
                enabled.getClass();
                return enabled;
            }
            // Indexes 14, 15, 21, 25 and 27 narrow a Long to int as index 1 does, with the same
            // wraparound above Integer.MAX_VALUE; a null Long throws on unboxing.
            case 14:
                ((O2_2) M2_2.c.get()).getClass();
                return (int) ((Long) O2_2.O.a()).longValue();
            case 15:
                ((O2_2) M2_2.c.get()).getClass();
                return (int) ((Long) O2_2.M.a()).longValue();
            case 16: {
                ((c4_2) a4_2.c.get()).getClass();
                Boolean enabled = c4_2.d.a();
                enabled.getClass();
                return enabled;
            }
            case 17: {
                ((D3) B3_2.c.get()).getClass();
                Boolean enabled = D3.a.a();
                enabled.getClass();
                return enabled;
            }
            case 18: {
                ((J3_2) H3.c.get()).getClass();
                Boolean enabled = J3_2.a.a();
                enabled.getClass();
                return enabled;
            }
            // Indexes 19, 20, 22 and 23 share the T3 holder and differ only in the V3_2 flag they
            // read: e, b, c or a.
            case 19: {
                ((V3_2) T3.c.get()).getClass();
                Boolean enabled = V3_2.e.a();
                enabled.getClass();
                return enabled;
            }
            case 20: {
                ((V3_2) T3.c.get()).getClass();
                Boolean enabled = V3_2.b.a();
                enabled.getClass();
                return enabled;
            }
            case 21:
                ((O2_2) M2_2.c.get()).getClass();
                return (int) ((Long) O2_2.U.a()).longValue();
            case 22: {
                ((V3_2) T3.c.get()).getClass();
                Boolean enabled = V3_2.c.a();
                enabled.getClass();
                return enabled;
            }
            case 23: {
                ((V3_2) T3.c.get()).getClass();
                Boolean enabled = V3_2.a.a();
                enabled.getClass();
                return enabled;
            }
            case 24: {
                ((b4_2) Z3_2.c.get()).getClass();
                Boolean enabled = b4_2.a.a();
                enabled.getClass();
                return enabled;
            }
            case 25:
                ((O2_2) M2_2.c.get()).getClass();
                return (int) ((Long) O2_2.N.a()).longValue();
            case 26: {
                ((g3) e3.c.get()).getClass();
                Boolean enabled = g3.a.a();
                enabled.getClass();
                return enabled;
            }
            case 27:
                ((O2_2) M2_2.c.get()).getClass();
                return (int) ((Long) O2_2.L.a()).longValue();
            case 28: {
                ((y3_2) w3_2.c.get()).getClass();
                Boolean enabled = y3_2.b.a();
                enabled.getClass();
                return enabled;
            }
            // Every index not matched above lands here, so an out-of-range index reads the f3_2
            // flag instead of throwing.
            default: {
                ((f3_2) d3.c.get()).getClass();
                Boolean enabled = f3_2.a.a();
                enabled.getClass();
                return enabled;
            }
        }
    }
}
