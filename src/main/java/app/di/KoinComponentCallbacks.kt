package app.di

import org.koin.core.component.KoinComponent

// A Koin component, under the name the alarm receiver implements.
interface KoinComponentCallbacks : KoinComponent
