package prayertimes

typealias PrayerAdjustments = models.PrayerManualCorrection

typealias HighLatAdaptation = models.PrayerCustomAngle
