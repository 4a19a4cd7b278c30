/*
 * Holds the saved locals of AnnouncementRepository.fetchAnnouncements between suspensions: two
 * request builders, the client, a stage, a retry count and the label.
 */
package app.announcements;

import io.ktor.client.HttpClient;
import io.ktor.client.request.HttpRequestBuilder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {

	public HttpRequestBuilder pendingState;

	public int stage;

	public HttpClient settings;

	public HttpRequestBuilder syncState;

	public int retryCount;

	public Object result;

	public int label;

	public final AnnouncementRepository owner;

	@Override
    public final Object invokeSuspend(Object result) {
		// The outcome is stored before the re-entry. ORing in the top bit of label leaves the low
		// bits untouched, and then fetchAnnouncements runs again with this object.
		this.result = result;
		label |= 0x80000000;
		return owner.fetchAnnouncements(this);
	}

	public SyncContinuation(AnnouncementRepository owner, ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}
}
