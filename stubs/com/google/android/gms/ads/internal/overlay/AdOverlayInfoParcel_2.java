package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the ads SDK's overlay info parcel as the app's R8 build shaped it; the served
 * AdOverlayInfoParcel has other member types, so this one carries only the members read.
 */
public class AdOverlayInfoParcel_2 implements Parcelable {
    public int zzk;
    public Object zzc;
    public ClickListener zzb;
    public Dismisser zzu;
    public ActivityHolder zzd = new ActivityHolder();
    public Launcher zza;
    public Object zzi;
    public String zzq;
    public Version zzm = new Version();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static class ClickListener {
        public void onOverlayLaunch() {
        }
    }

    public static class Dismisser {
        public void K() {
        }
    }

    public static class ActivityHolder {
        public Activity c() {
            return null;
        }
    }

    public static class Launcher {
        public boolean zzj;
        public Object zzi;
    }

    public static class Version {
        public boolean isClientJar;
    }
}
