/*
 * Drives the hour, minute and second text views of a prayer time screen with a one-second
 * countdown. Each tick and the finish call first check that the PrayerTimeFragment is added, that
 * its view lifecycle is at least STARTED and that its view exists. Only then do they touch the
 * binding, so callbacks that arrive after the view is gone change nothing.
 */
package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui;

import com.easy.quranapp.onetooneclass.databinding.PrayerTimeBinding;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;

import java.util.Arrays;

public final class PrayerCountdownTimer extends CountDownTimer {

   /**
    * This is the fragment whose binding the timer writes to, and it is held for the timer's whole
    * run.
    */
   public final PrayerTimeFragment prayerFragment;

   @Override
   public void onTick(final long millisUntilFinished) {
      if (prayerFragment.isAdded()) {
         LifecycleOwner viewLifecycleOwner = prayerFragment.getViewLifecycleOwner();
         viewLifecycleOwner.getLifecycle();
         if (viewLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            PrayerTimeBinding binding = prayerFragment.getView() != null ? prayerFragment.getBinding() : null;
            if (binding != null) {
               // This is a case-insensitive suffix match on the shown next-prayer name, so a name
               // ending in sunrise in any letter case counts.
               boolean isSunrise = kotlin.text.StringsKt.endsWith(binding.tvNextPrayerName.getText().toString(), "Sunrise", true);
               TextView txtHour = binding.tvHour;
               TextView txtMinute = binding.tvMins;
               TextView txtSecond = binding.tvSec;
               String secondText;
               // No countdown digits are shown while the next prayer is Sunrise
               if (!isSunrise) {
                  // For 3,723,500 ms left, hours is 1, minutes is 62 % 60 = 2 and seconds is 3723
                  // % 60 = 3, shown as 01, 02 and 03. Hours are not wrapped at 24, so 100 hours or
                  // more show three digits.
                  long hours = millisUntilFinished / (long)3600000;
                  long mins = millisUntilFinished / (long)60000 % (long)60;
                  long second = millisUntilFinished / (long)1000 % (long)60;
                  String hourText = String.format("%02d", Arrays.copyOf(new Object[]{(int)hours}, 1));
                  String minuteText = String.format("%02d", Arrays.copyOf(new Object[]{(int)mins}, 1));
                  secondText = String.format("%02d", Arrays.copyOf(new Object[]{(int)second}, 1));
                  txtHour.setText((CharSequence)hourText);
                  txtMinute.setText((CharSequence)minuteText);
               } else {
                  secondText = "00";
                  txtHour.setText((CharSequence)"00");
                  txtMinute.setText((CharSequence)"00");
               }

               txtSecond.setText((CharSequence)secondText);
            }
         }
      }

   }

   @Override
   public void onFinish() {
      // The same guards as onTick apply here; when they pass, all three fields are reset to 00.
      if (prayerFragment.isAdded()) {
         LifecycleOwner viewLifecycleOwner = prayerFragment.getViewLifecycleOwner();
         viewLifecycleOwner.getLifecycle();
         if (viewLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            PrayerTimeBinding binding = prayerFragment.getView() != null ? prayerFragment.getBinding() : null;
            if (binding != null) {
               TextView txtHour = binding.tvHour;
               txtHour.setText((CharSequence)"00");
               TextView txtMinute = binding.tvMins;
               txtMinute.setText((CharSequence)"00");
               TextView txtSecond = binding.tvSec;
               txtSecond.setText((CharSequence)"00");
            }
         }
      }

   }

   /**
    * previousTime is the total countdown length in milliseconds, and ticks come every 1000 ms.
    * Like any CountDownTimer, it only runs once start() is called.
    */
   public PrayerCountdownTimer(final long previousTime, final PrayerTimeFragment prayerFragment) {
      super(previousTime, 1000L);
      this.prayerFragment = prayerFragment;
   }
}
