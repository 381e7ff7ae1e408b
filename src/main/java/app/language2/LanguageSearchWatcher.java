/*
 * Starts a language search on every edit of the watched text. afterTextChanged passes the current
 * text and the app language code from the fragment's data store to
 * LanguageRepository.searchLanguage, together with a FragmentAction bound to the fragment. The
 * other two TextWatcher hooks do nothing.
 */
package app.language2;

import android.text.Editable;
import android.text.TextWatcher;

import com.easy.quranapp.onetooneclass.common.repository.LanguageRepository;
import com.easy.quranapp.onetooneclass.managers.koin.DIComponent;
import com.easy.quranapp.onetooneclass.presentation.extras.language.ui.LanguageFragment;

import actions.FragmentAction;

public final class LanguageSearchWatcher implements TextWatcher {
    public final LanguageFragment fragment;

    public LanguageSearchWatcher(LanguageFragment languageFragment) {
        this.fragment = languageFragment;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        LanguageFragment languageFragment = this.fragment;
        // Edits that arrive while the fragment is not added are ignored, so no search starts.
        if (languageFragment.isAdded()) {
            // String.valueOf turns a null Editable into the text "null" instead of throwing.
            String valueOf = String.valueOf(editable);
            boolean ready = LanguageRepository.isSearching;
            LanguageRepository.searchLanguage(valueOf, ((DIComponent) languageFragment.koinManager.getValue()).getDataStore().getAppLanguageCode(), new FragmentAction(languageFragment, 13));
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
