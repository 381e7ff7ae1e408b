package com.landavo.sonicopt.enums

/**
 * Asr begins when an object's shadow is its noon shadow plus shadowFactor times its length.
 */
enum class AsrJuristicMethod(val shadowFactor: Double) {
    SHAFI(1.0),
    HANAFI(2.0)
}
