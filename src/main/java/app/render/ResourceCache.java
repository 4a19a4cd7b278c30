/*
 * Shared singleton cache that finds loaded resources by string key.
 */
package app.render;

import cache.SizedCache;

import resource.LoadedResource;

public final class ResourceCache {
    public static final ResourceCache INSTANCE = new ResourceCache();
    /**
     * A SizedCache built with the value 20.
     */
    public final SizedCache cache = new SizedCache(20);

    public final LoadedResource find(String key) {
        // A null key returns null before the cache is touched.
        if (key == null) {
            return null;
        }
        return (LoadedResource) cache.get(key);
    }
}
