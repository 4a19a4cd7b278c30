/*
 * Pairs a Room database with an insert adapter of kind 5 and an EntityAdapter of kind 2, both
 * created once per holder.
 */
package app.database;

import androidx.room.RoomDatabase;

import app.dbsupport.EntityAdapter;

public final class StoreHolder {

	public final RoomDatabase database;
	
	public final RoomEntityInsertAdapter cache;
	
	public final EntityAdapter gate;

	public StoreHolder(RoomDatabase broadcaster) {
		database = broadcaster;
		cache = new RoomEntityInsertAdapter(5);
		gate = new EntityAdapter(2);
	}
}
