package com.landavo.sonicopt.enums

/**
 * How Fajr and Isha are bounded when the twilight angle is not reached or lies too deep in the
 * night: no bound, half the night, a seventh of the night, or angle/60 of the night.
 */
enum class HighLatitudeAdjustment {
    NO_ADJUSTMENT,
    MID_NIGHT,
    ONE_SEVENTH,
    TWILIGHT_ANGLE
}
