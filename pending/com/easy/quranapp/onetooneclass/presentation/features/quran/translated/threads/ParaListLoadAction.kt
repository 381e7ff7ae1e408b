package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads

import kotlinx.coroutines.CoroutineScope
import quran.model.ParaListModel

class ParaListLoadAction {

    suspend operator fun CoroutineScope.invoke(owner: GetLineParaListCoroutine): ArrayList<ParaListModel> {
        // All loading is done by the owner's doInBackground.
        return owner.doInBackground()
    }
}
