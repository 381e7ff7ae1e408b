package com.easy.quranapp.onetooneclass.presentation.features.quran.translated.threads

import kotlinx.coroutines.CoroutineScope
import quran.model.ParaListModel

class ParaListLoadAction {

    suspend operator fun CoroutineScope.invoke(owner: ParaListLoader): ArrayList<ParaListModel?> {
        // All loading is done by the owner's loadParaData.
        return owner.loadParaData()
    }
}
