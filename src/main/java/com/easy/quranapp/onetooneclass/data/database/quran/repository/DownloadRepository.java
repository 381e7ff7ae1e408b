/*
 * Wraps an OnlineCacheDao so that DownAudioViewModel can reach the audio cache through one field.
 */
package com.easy.quranapp.onetooneclass.data.database.quran.repository;

import app.data.dao.OnlineCacheDao;

public final class DownloadRepository {
    public final OnlineCacheDao dao;
    public DownloadRepository(OnlineCacheDao dao){
        this.dao = dao;
    }
}
