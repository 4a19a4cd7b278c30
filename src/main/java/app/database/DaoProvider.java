/*
 * Builds a DAO holder on demand. invoke returns a new CacheHolder when kind is 0 and a new
 * StoreHolder for any other kind.
 */
package app.database;

import com.gartafen.dozabanesho.core.data.local.DoZabaneShoDatabase_Impl;

import kotlin.jvm.functions.Function0;

public final class DaoProvider implements Function0 {
    public final int kind;

    public final DoZabaneShoDatabase_Impl db;

    public DaoProvider(DoZabaneShoDatabase_Impl db, int kind) {
		this.kind = kind;
		this.db = db;
	}

	@Override
	public final Object invoke() {
		// Every call makes a fresh holder, and nothing is kept between calls.
		switch (kind) {
			case 0: {
				return new CacheHolder(db);
			}
			default: {
				return new StoreHolder(db);
			}
		}
	}
}
