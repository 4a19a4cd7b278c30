/*
 * Resumption frame for AgeCartoonRepository.loadCartoonsFilteredByAge. The public fields hold that
 * method's values across a suspension, and invokeSuspend re-enters the method with this object
 * once a result arrives.
 */
package app.cartoons;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransferResume extends ContinuationImpl {
    public int count;
    public int index;
    public int total;
    public String tag;
    public io.ktor.client.HttpClient source;
    public io.ktor.client.request.HttpRequestBuilder first;
    public io.ktor.client.request.HttpRequestBuilder second;
    public io.ktor.client.request.HttpRequestBuilder third;
    public Object input;
    public int flags;
    public final AgeCartoonRepository owner;

    public TransferResume(AgeCartoonRepository ageCartoonRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = ageCartoonRepository;
    }

    @Override
    public final Object invokeSuspend(Object controller) {
        // The result is stored before re-entry so the resumed method can read it from input.
        // Setting the sign bit of flags is the Kotlin coroutine convention that marks this frame
        // as being resumed rather than freshly called.
        this.input = controller;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.loadCartoonsFilteredByAge(0, null, this);
    }
}
