/*
 * Reacts to a failed task by ending a LocationViewModel's loading state and clearing one result:
 * kind 0 clears the location, any other kind clears the address.
 */
package com.easy.quranapp.onetooneclass.common.viewmodel;

import tasks.Consumer;

public final class FailureListener implements Consumer {
    public final int kind;
    public final LocationViewModel viewModel;

    public FailureListener(LocationViewModel locationViewModel, int kind) {
        this.kind = kind;
        this.viewModel = locationViewModel;
    }

    @Override // tasks.Consumer
    public final void onFailure(Exception exception) {
        switch (this.kind) {
            case 0:
                LocationViewModel locationViewModel = this.viewModel;
                locationViewModel.getLoadingData().setValue(Boolean.FALSE);
                // Setting null rather than keeping the old value tells observers the lookup
                // produced nothing.
                locationViewModel.getLocationData().setValue(null);
                return;
            default:
                LocationViewModel addressViewModel = this.viewModel;
                addressViewModel.getLoadingData().setValue(Boolean.FALSE);
                addressViewModel.getAddressData().setValue(null);
                return;
        }
    }
}
