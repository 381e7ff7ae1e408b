package com.easy.quranapp.onetooneclass.presentation.extras.notification.fragments;

import com.easy.quranapp.onetooneclass.presentation.ResultHandler;

import kotlin.jvm.functions.Function1;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Forwards each observed value unchanged to the wrapped listener.
 */
public final class NotificationObserver implements OnSuccessListener<Object> {

    public final Function1 listener;

    /**
     * Only a ResultHandler is accepted, though it is stored as a plain Function1.
     */
    public NotificationObserver(ResultHandler continuedData) {
        this.listener = continuedData;
    }

    @Override
    public final void onSuccess(Object obj) {
        this.listener.invoke(obj);
    }
}
