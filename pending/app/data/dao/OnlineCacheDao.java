package app.data.dao;

import androidx.room.q_2;

import app.data.converter.ListConverter;

public final class OnlineCacheDao {
    public final ListConverter converter = new ListConverter(6);
    public final q_2 database;
    public final OnlineCacheInsertAdapter insertAdapter;

    public OnlineCacheDao(q_2 database) {
        this.database = database;
        // The adapter is given this DAO so it can reach the converter. Field initialisers run
        // before this body, so the converter already exists here.
        this.insertAdapter = new OnlineCacheInsertAdapter(this, database);
    }
}
