package com.easy.quranapp.onetooneclass.presentation.extras.notification.fragments;

import com.easy.quranapp.onetooneclass.presentation.ResultHandler;

import functions.OneArgFunction;

import observers.ValueListener;

/**
 * Forwards each observed value unchanged to the wrapped listener.
 */
public final class NotificationObserver implements ValueListener {

    public final OneArgFunction listener;

    /**
     * Only a ResultHandler is accepted, though it is stored as a plain OneArgFunction.
     */
    public NotificationObserver(ResultHandler continuedData) {
        this.listener = continuedData;
    }

    @Override
    public final void onValue(Object obj) {
        this.listener.invoke(obj);
    }
}
