/*
 * Implements a one-argument Kotlin callback that, by kind, treats its argument as either a chat
 * response or an error and writes its text to the debug log under the tag aiChatLog.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ai.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import android.util.Log;

import com.easy.quranapp.onetooneclass.data.online.models.ai.AIChatResponse;
import com.easy.quranapp.onetooneclass.data.online.models.ai.AIErrorModel;
import com.easy.quranapp.onetooneclass.data.online.models.ai.AIMessage;
import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;

// kind 0 logs a chat response, any other value logs an error.
public final class AIMainFragmentResultHandler implements Function1 {
    public final int kind;
    public final AIMainFragment fragment;

    public AIMainFragmentResultHandler(AIMainFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        AIMainFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // The argument is cast without a type check, so a kind 0 handler must only receive
                // AIChatResponse values or null.
                AIChatResponse aIChatResponse = (AIChatResponse) obj;
                // A null value, or a call while the fragment is not started, is dropped without
                // any log line, and Unit is still returned.
                if (aIChatResponse != null && CommonExtensionsKt.isFragmentStarted(fragment)) {
                    // Only the first choice is read, so choices must hold at least one entry when
                    // a response arrives.
                    Log.d("aiChatLog", "initViewModels: Response = " + ((AIMessage) aIChatResponse.getChoices().get(0)).getContent() + " ");
                }
                return Unit.INSTANCE;
            default:
                // Same rule as the other branch, but the argument must be an AIErrorModel or null.
                AIErrorModel aIErrorModel = (AIErrorModel) obj;
                if (aIErrorModel != null && CommonExtensionsKt.isFragmentStarted(fragment)) {
                    Log.d("aiChatLog", "initViewModels: Error = " + aIErrorModel.getMessage() + " ");
                }
                return Unit.INSTANCE;
        }
    }
}
