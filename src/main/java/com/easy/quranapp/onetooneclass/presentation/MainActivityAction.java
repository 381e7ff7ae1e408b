package com.easy.quranapp.onetooneclass.presentation;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import repository.PreferencesRepository;

import app.viewmodel.ViewModelFactory;

/**
 * Supplies one of two actions for MainActivity, chosen by kind. 0 runs the activity's
 * handleBackPress and returns Unit, and any other value returns a new ViewModelFactory built from
 * the activity's preferencesManager value.
 */
public final class MainActivityAction implements Function0 {
    public final int kind;
    public final MainActivity activity;

    public MainActivityAction(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int tag = MainActivity.TAG;
                this.activity.handleBackPress();
                return Unit.INSTANCE;
            default:
                // A new factory is built on each invoke, and the cast throws ClassCastException if
                // the value is not a PreferencesRepository.
                return new ViewModelFactory((PreferencesRepository) this.activity.preferencesManager.getValue());
        }
    }
}
