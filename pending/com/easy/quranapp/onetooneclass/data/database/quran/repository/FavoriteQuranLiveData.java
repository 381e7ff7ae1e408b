package com.easy.quranapp.onetooneclass.data.database.quran.repository;

import androidx.room.RoomDatabase;
import androidx.room.s_2;
import androidx.room.v_2;

import app.data.dao.JuzListQueryCallable;
import app.data.dao.QuranFavDao;

public final class FavoriteQuranLiveData {

    public final QuranFavDao dao;

    public final v_2 type0Favorites;
    public final v_2 type1Favorites;
    public final v_2 type2Favorites;

    /**
     * A null dao leaves all three fields null instead of throwing, so readers must check before
     * use.
     */
    public FavoriteQuranLiveData(QuranFavDao dao) {
        this.dao = dao;

        // One live query on the "quranfavdata" table per quranType
        this.type0Favorites = dao != null ? ((RoomDatabase) dao.database).e.b(new String[]{"quranfavdata"}, new JuzListQueryCallable(dao, s_2.a(0, "SELECT * FROM quranfavdata WHERE quranType=0"), 4)) : null;
        // All three watch the same table, so any change to it re-runs every query; only the
        // quranType filter and last argument differ.
        this.type1Favorites = dao != null ? ((RoomDatabase) dao.database).e.b(new String[]{"quranfavdata"}, new JuzListQueryCallable(dao, s_2.a(0, "SELECT * FROM quranfavdata WHERE quranType=1"), 0)) : null;
        this.type2Favorites = dao != null ? ((RoomDatabase) dao.database).e.b(new String[]{"quranfavdata"}, new JuzListQueryCallable(dao, s_2.a(0, "SELECT * FROM quranfavdata WHERE quranType=2"), 1)) : null;
    }
}
