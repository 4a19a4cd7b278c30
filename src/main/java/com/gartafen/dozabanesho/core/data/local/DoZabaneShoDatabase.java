/*
 * Abstract Room database exposing two data-access objects: CacheHolder through cartoonDao and
 * StoreHolder through historyDao.
 */
package com.gartafen.dozabanesho.core.data.local;

import androidx.room.RoomDatabase;

import app.database.CacheHolder;
import app.database.StoreHolder;

public abstract class DoZabaneShoDatabase extends RoomDatabase {
    public abstract CacheHolder cartoonDao();

    public abstract StoreHolder historyDao();
}
