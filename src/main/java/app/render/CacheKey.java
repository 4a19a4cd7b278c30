/*
 * Key object holding a list, a separator character, a weight, a tag and a label. Its hash is built
 * only from the separator, label and tag, using the same static hashOf that other code can call
 * without building a key.
 */
package app.render;

import hashing.HashUtil;

import java.util.ArrayList;

public final class CacheKey {
    public final ArrayList items;
    public final String label;
    public final char separator;
    public final String tag;
    public final double weight;

    public CacheKey(ArrayList items, char separator, double weight, String tag, String label) {
        this.items = items;
        this.separator = separator;
        this.weight = weight;
        this.tag = tag;
        this.label = label;
    }

    public static int hashOf(char separator, String label, String tag) {
        // The tag's own hash is added to HashUtil's hash of the label, seeded with separator times
        // 31; separator 'a' (97) gives seed 3007. A null tag throws NullPointerException.
        return tag.hashCode() + HashUtil.hashString(label, separator * 31, 31);
    }

    /**
     * items and weight play no part in the hash.
     */
    public final int hashCode() {
        String currentLabel;
        char c = this.separator;
        currentLabel = this.label;
        return hashOf(c, currentLabel, this.tag);
    }
}
