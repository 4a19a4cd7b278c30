/*
 * Index callback that, for any kind, looks up the element at the given index in the captured list
 * and returns null.
 */
package app.compose2;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListIndexAction
        implements Function1 {

    public final Object items;

    public final int kind;

    /**
     * idx becomes kind, but all four branches perform the same lookup.
     */
    public ListIndexAction(int idx, List items) {
        kind = idx;
        this.items = items;
    }

    @Override
    public Object invoke(Object index) {

        switch (kind) {

            case 0 -> {

                // intValue accepts any Number; List.get throws IndexOutOfBoundsException for an
                // index below 0 or at or above size, so an out-of-range index fails here.
                int episodeIndex = ((Number) index).intValue();

                ((List) items).get(episodeIndex);

            }

            case 1 -> {

                int episodeIndex = ((Number) index).intValue();

                ((List) items).get(episodeIndex);


            }

            case 2 -> {

                int episodeIndex = ((Number) index).intValue();

                ((List) items).get(episodeIndex);

            }

            default -> {

                int episodeIndex = ((Number) index).intValue();

                ((List) items).get(episodeIndex);

            }

        }
        return null;
    }
}
