package com.easy.quranapp.onetooneclass.presentation.features.calendar

// What runs once a Hijri day adjustment has been applied.
class CalendarUpdateAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
