/*
 * Handles a Location delivered by a task and, when possible, starts a coroutine on the view
 * model's scope to turn it into an address. Kind 0 first publishes the location, then looks up the
 * address if a Geocoder is present; any other kind only looks up the address. The SDK level picks
 * which coroutine block runs. Whenever no lookup starts, loading is switched off and a null
 * location clears the published value; invoke always returns Unit.
 */
package com.easy.quranapp.onetooneclass.common.viewmodel;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import android.location.Geocoder;
import android.location.Location;
import android.os.Build;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;

public final class LocationHandler implements Function1 {
    public final int kind;
    public final LocationViewModel viewModel;

    public LocationHandler(LocationViewModel locationViewModel, int kind) {
        this.kind = kind;
        this.viewModel = locationViewModel;
    }

    @Override // functions.Function1
    public final Object invoke(Object result) {
        int currentKind = this.kind;
        LocationViewModel locationViewModel = this.viewModel;
        // The result may be null when no location was available, and the cast does not fail on
        // null.
        Location location = (Location) result;
        switch (currentKind) {
            case 0:
                if (location != null) {
                    // Published before the address lookup, so observers get the position even if
                    // the lookup later fails.
                    locationViewModel.getLocationData().setValue(location);
                    // The lookup runs only when a geocoder exists. Otherwise the location stays
                    // published and loading ends.
                    if (Geocoder.isPresent()) {
                        // The branch is picked by SDK level at run time; e.g. on SDK 33 the $1
                        // block runs, and on SDK 32 the $2 block runs.
                        if (Build.VERSION.SDK_INT >= 33) {
                            LocationJobsKt.launchJob(
                                    ViewModelKt.getViewModelScope(locationViewModel),
                                    Dispatchers.getMain(),
                                    new LocationViewModel$findAddressForCAA$1(locationViewModel, location, null),
                                    2
                            );
                        } else {
                            LocationJobsKt.launchJob(
                                    ViewModelKt.getViewModelScope(locationViewModel),
                                    Dispatchers.getMain(),
                                    new LocationViewModel$findAddressForCAA$2(locationViewModel, location, null),
                                    2
                            );
                        }
                    } else {
                        locationViewModel.getLoadingData().setValue(Boolean.FALSE);
                    }
                } else {
                    locationViewModel.getLoadingData().setValue(Boolean.FALSE);
                    locationViewModel.getLocationData().setValue(null);
                }
                return Unit.INSTANCE;
            default:
                // Unlike kind 0, a missing geocoder here also clears the address to null, the same
                // as a null location.
                if (location != null && Geocoder.isPresent()) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        LocationJobsKt.launchJob(
                                ViewModelKt.getViewModelScope(locationViewModel),
                                Dispatchers.getMain(),
                                new LocationViewModel$findAddress$1(locationViewModel, location, null),
                                2
                        );
                    } else {
                        LocationJobsKt.launchJob(
                                ViewModelKt.getViewModelScope(locationViewModel),
                                Dispatchers.getMain(),
                                new LocationViewModel$findAddress$2(locationViewModel, location, null),
                                2
                        );
                    }
                } else {
                    locationViewModel.getLoadingData().setValue(Boolean.FALSE);
                    locationViewModel.getAddressData().setValue(null);
                }
                return Unit.INSTANCE;
        }
    }
}
