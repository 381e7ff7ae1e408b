package com.easy.quranapp.onetooneclass

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.easy.quranapp.onetooneclass.managers.services.QuranAudioPlayerService
import com.easy.quranapp.onetooneclass.presentation.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What the tests share: the clock, and MainActivity started as a returning user's launch opens it. */
object TestApp {

    val app: MainApplication get() = RuntimeEnvironment.getApplication() as MainApplication

    fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    // Robolectric runs no service on bindService: hand MainActivity the player service's own binder.
    fun startMain(): MainActivity {
        app.getSharedPreferences("app_preferences", Context.MODE_PRIVATE).edit()
            .putBoolean("first_time_entrance", false).commit()
        val service = Robolectric.buildService(QuranAudioPlayerService::class.java).create().get()
        val intent = Intent(app, QuranAudioPlayerService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            intent, ComponentName(app, QuranAudioPlayerService::class.java), service.onBind(intent))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(3)
        return activity
    }
}
