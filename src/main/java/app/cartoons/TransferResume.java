package app.cartoons;

import ow.c_2;

public final class TransferResume extends c_2 {
    public int count;
    public int index;
    public int total;
    public String tag;
    public wu.c_2 source;
    public kv.c_2 first;
    public kv.c_2 second;
    public kv.c_2 third;
    public Object input;
    public int flags;
    public final AgeCartoonRepository owner;

    public TransferResume(AgeCartoonRepository ageCartoonRepository, c_2 continuation) {
        super(continuation);
        this.owner = ageCartoonRepository;
    }

    @Override
    public final Object o(Object controller) {
        this.input = controller;
        // Sets the sign bit and keeps the low bits, so flags of 1 becomes -2147483647.
        this.flags |= Integer.MIN_VALUE;
        // Passes 0 and null, so the rest reaches the call only through this object's fields.
        return this.owner.loadCartoonsFilteredByAge(0, null, this);
    }
}
