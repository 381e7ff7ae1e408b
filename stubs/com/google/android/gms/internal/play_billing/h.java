package com.google.android.gms.internal.play_billing;

/** Stand-in for the billing library's internal IBillingOverrideService interface (R8 name h). */
public interface h extends android.os.IInterface {
}
