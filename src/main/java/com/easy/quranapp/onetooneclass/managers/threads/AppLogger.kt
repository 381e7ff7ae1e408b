package com.easy.quranapp.onetooneclass.managers.threads

// An event sink the app may register in Koin; none is registered, so nothing is logged.
interface AppLogger {
    fun log(category: String, code: String, message: String)
}
