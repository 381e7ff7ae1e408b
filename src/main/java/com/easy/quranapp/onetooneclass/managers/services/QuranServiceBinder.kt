/*
 * Gives bound clients the player service through a weak reference, which returns null once the
 * service is collected.
 */
package com.easy.quranapp.onetooneclass.managers.services

import android.os.Binder

import java.lang.ref.WeakReference

internal class QuranServiceBinder(service: QuranAudioPlayerService) : Binder() {
    val serviceRef: WeakReference<QuranAudioPlayerService> = WeakReference(service)
}
