/*
 * Pairs one Room database with five insert adapters of kinds 0 to 4. It replaces the cached lists
 * in one transaction: loadEntries wraps the five lists in a ReplaceAllCoroutine and hands that
 * block to Room's suspending transaction helper.
 */
package app.database;

import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;

public final class CacheHolder {
	
	public final RoomDatabase database;
	
	public final RoomEntityInsertAdapter pageCache;

	public final RoomEntityInsertAdapter bookmarkCache;

	public final RoomEntityInsertAdapter tagCache;
	
	public final RoomEntityInsertAdapter urlCache;
	
	public final RoomEntityInsertAdapter historyCache;
	
	public CacheHolder(RoomDatabase broadcaster) {
		database = broadcaster;
		pageCache = new RoomEntityInsertAdapter(0);
		bookmarkCache = new RoomEntityInsertAdapter(1);
		tagCache = new RoomEntityInsertAdapter(2);
		urlCache = new RoomEntityInsertAdapter(3);
		historyCache = new RoomEntityInsertAdapter(4);
	}
	
	/**
	 * The parameter order puts tags before bookmarks, unlike the field order. The return value is
	 * whatever performInTransactionSuspending yields, which may be a suspension marker rather than
	 * a finished result.
	 */
	public final Object loadEntries(
		List pageList,
		List tagList,
		List bookmarkList,
		List urlList,
		List historyList,
		Continuation fetchState
	) {
		ReplaceAllCoroutine continuation = new ReplaceAllCoroutine(
			this,
			pageList,
			tagList,
			bookmarkList,
			urlList,
			historyList
		);
		
		// Running the block inside one transaction means its writes commit together, or not at all
		// if the block throws.
		return DBUtil.performInTransactionSuspending(database, continuation, fetchState);
	}
}
