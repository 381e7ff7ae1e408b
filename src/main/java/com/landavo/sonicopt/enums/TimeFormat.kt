package com.landavo.sonicopt.enums

/**
 * HOUR_12 "05:12 am", HOUR_12_NS "05:12", HOUR_24 "17:12", FLOATING hours as a decimal "17.20".
 */
enum class TimeFormat {
    HOUR_12,
    HOUR_12_NS,
    HOUR_24,
    FLOATING
}
