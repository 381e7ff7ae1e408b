/*
 * Reports an AI call outcome as a failure flag, defaulting to success, with optional message.
 */
package com.easy.quranapp.onetooneclass.data.online.models.ai

import java.io.Serializable

data class AIErrorModel(
    //false-> Success, true-> Error,
    var isFailed: Boolean = false,
    var message: String?=null
) : Serializable
