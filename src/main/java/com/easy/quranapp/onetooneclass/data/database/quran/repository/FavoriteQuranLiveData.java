/*
 * Builds three Room LiveData queries over the quranfavdata table, one each for quranType 0, 1 and
 * 2. Each comes from the database's InvalidationTracker, so any write to quranfavdata re-runs all
 * three queries for active observers. The false flag means the queries do not run inside a
 * transaction. With a null dao no query is built and all three fields stay null, so callers must
 * check before observing.
 */
package com.easy.quranapp.onetooneclass.data.database.quran.repository;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import java.util.List;

import app.data.dao.JuzListQueryCallable;
import app.data.dao.QuranFavDao;
import com.easy.quranapp.onetooneclass.data.database.quran.entities.QuranFavModel;

public final class FavoriteQuranLiveData {

    public final QuranFavDao dao;

    public final LiveData<List<QuranFavModel>> type0Favorites;
    public final LiveData<List<QuranFavModel>> type1Favorites;
    public final LiveData<List<QuranFavModel>> type2Favorites;

    public FavoriteQuranLiveData(QuranFavDao dao) {
        this.dao = dao;

        // One live query on the "quranfavdata" table per quranType
        this.type0Favorites = dao != null ? dao.database.getInvalidationTracker().createLiveData(new String[]{"quranfavdata"}, false, new JuzListQueryCallable(dao, RoomSQLiteQuery.acquire("SELECT * FROM quranfavdata WHERE quranType=0", 0), 4)) : null;
        this.type1Favorites = dao != null ? dao.database.getInvalidationTracker().createLiveData(new String[]{"quranfavdata"}, false, new JuzListQueryCallable(dao, RoomSQLiteQuery.acquire("SELECT * FROM quranfavdata WHERE quranType=1", 0), 0)) : null;
        this.type2Favorites = dao != null ? dao.database.getInvalidationTracker().createLiveData(new String[]{"quranfavdata"}, false, new JuzListQueryCallable(dao, RoomSQLiteQuery.acquire("SELECT * FROM quranfavdata WHERE quranType=2", 0), 1)) : null;
    }
}
