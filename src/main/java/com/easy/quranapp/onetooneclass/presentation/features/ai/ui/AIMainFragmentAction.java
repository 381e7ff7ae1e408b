/*
 * Implements a zero-argument Kotlin callback for the AI fragment, where the kind set at
 * construction picks one of three actions. Only the fragment reference is stored, so each invoke
 * call reads the fragment's state at that moment.
 */
package com.easy.quranapp.onetooneclass.presentation.features.ai.ui;

import kotlin.Unit;

import app.viewmodel.ViewModelFactory;

import collections.ArrayUtilsKt;

import repository.AIRepository;

import kotlin.jvm.functions.Function0;

import java.util.List;

import android.widget.Toast;
import com.easy.quranapp.onetooneclass.R;
import kotlin.collections.CollectionsKt;

import com.easy.quranapp.onetooneclass.data.online.models.ai.AIChatRequest;
import com.easy.quranapp.onetooneclass.data.online.models.ai.AIMessage;
import com.easy.quranapp.onetooneclass.data.online.viewmodel.AIAPIViewModel;
import com.easy.quranapp.onetooneclass.utils.extentions.CommonExtensionsKt;

// kind 0 builds the view model factory, 1 navigates, any other value sends a chat request.
public final class AIMainFragmentAction implements Function0 {
    public final int kind;
    public final AIMainFragment fragment;

    public AIMainFragmentAction(AIMainFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        AIMainFragment fragment = this.fragment;
        switch (i) {
            case 0:
                // Returns the factory rather than Unit. The repository comes from
                // bindingLazy.getValue(), which runs on this call and not at construction.
                return new ViewModelFactory((AIRepository) fragment.bindingLazy.getValue());
            case 1:
                CommonExtensionsKt.launchWhenCreatedAt(2131296387, fragment);
                return Unit.INSTANCE;
            default:
                // An empty question is not sent.
                String question = fragment.getQuestion();
                // Only a zero-length string is rejected, so a question made only of spaces is
                // still sent.
                if (question.isEmpty()) {
                    // requireContext throws if the fragment has no context, so this branch must
                    // run while the fragment is attached.
                    Toast.makeText(fragment.requireContext(), R.string.ai_empty_question, Toast.LENGTH_SHORT).show();
                    return Unit.INSTANCE;
                }
                // The system instruction comes before the question, so the model gets the scope
                // rules first. The list is rebuilt on each call with one user message and no
                // earlier turns.
                List<AIMessage> messages = CollectionsKt.listOf(new AIMessage[]{new AIMessage("system", "Respond concisely. You are a knowledgeable assistant answering questions only related to the Islamic religion. Do not answer questions outside the scope of Islam."), new AIMessage("user", question)});
                AIChatRequest aIChatRequest = new AIChatRequest("gpt-3.5-turbo-0125", messages);
                // The key is read from a string resource on each call and is passed beside the
                // request, not inside it.
                String apiKey = fragment.getString(2131886698);
                ((AIAPIViewModel) fragment.viewModel.getValue()).getOnlineAIAPIResponse(aIChatRequest, apiKey);
                return Unit.INSTANCE;
        }
    }
}
