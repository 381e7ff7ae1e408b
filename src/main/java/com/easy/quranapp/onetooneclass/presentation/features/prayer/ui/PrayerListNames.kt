package com.easy.quranapp.onetooneclass.presentation.features.prayer.ui

import app.prayer.PrayerTimeModel

// Outside the fragment, prayerList is the whole day (seven entries) and prayerListBackup the five
// prayers shown in the list; inside it the two names are the other way round.
internal var PrayerTimeFragment.prayerList: ArrayList<PrayerTimeModel>?
    get() = dayPrayerList
    set(value) {
        dayPrayerList = value
    }

internal var PrayerTimeFragment.prayerListBackup: ArrayList<PrayerTimeModel>?
    get() = fivePrayerList
    set(value) {
        fivePrayerList = value
    }
