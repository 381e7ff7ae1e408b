/*
 * Carries an API result flag, false by default, plus optional message text.
 */
package com.easy.quranapp.onetooneclass.data.online.models

import java.io.Serializable

data class APIErrorModel(
    var success: Boolean = false,

    var message: String? = null
) : Serializable
