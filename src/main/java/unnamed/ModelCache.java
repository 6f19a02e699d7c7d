/*
 * Caches values by model plus width and height, using pooled key objects so a lookup need not
 * allocate a new key. A key is either borrowed briefly for a get and returned at once, or handed
 * to the cache by put and returned to the pool when the cache evicts its entry.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.Util;

import java.util.Queue;

/**
 * A simple cache backed by a {@link LruCache} that caches values of type {@link B} for model
 * objects of type {@link A} at the given dimensions.
 */
public class ModelCache<A, B> {

    private final LruCache<SizedKey<A>, B> cache;

    public ModelCache(long size) {
        cache = new LruCache<SizedKey<A>, B>(size) {

            @Override
            protected void onItemEvicted(@NonNull SizedKey<A> key, @Nullable B image) {
                // Evicted keys go back to the pool because the cache has owned them since put.
                key.recycle();
            }
        };
    }

    @Nullable
    public B get(A model, int width, int height) {
        SizedKey<A> key = SizedKey.obtain(model, width, height);
        B result = cache.get(key);
        // The lookup key is never stored, so it returns to the pool as soon as the lookup ends.
        key.recycle();
        return result;
    }

    public void put(A model, int width, int height, B result) {
        SizedKey<A> key = SizedKey.obtain(model, width, height);
        cache.put(key, result);
    }

    @VisibleForTesting
    static final class SizedKey<A> {
        /**
         * Shared by all key types; obtain and recycle lock on it because they may run on different
         * threads.
         */
        private static final Queue<SizedKey<?>> keyPool = Util.createQueue(0);
        private int width;
        private int height;
        private A model;

        private SizedKey() {
        }

        private void populate(A model, int width, int height) {
            this.model = model;
            this.width = width;
            this.height = height;
        }

        static <A> SizedKey<A> obtain(A model, int width, int height) {
            SizedKey<A> result;
            synchronized (keyPool) {
                result = (SizedKey<A>) keyPool.poll();
            }
            // An empty pool falls back to a new key; either way populate overwrites all three
            // fields, so a reused key carries no earlier values.
            if (result == null) {
                result = new SizedKey<>();
            }
            result.populate(model, width, height);
            return result;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof SizedKey) {
                SizedKey<?> other = (SizedKey<?>) o;
                // model must be non-null, since equals and hashCode call its methods.
                return width == other.width && height == other.height && model.equals(other.model);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // For height 2 and width 3 this gives 2, then 31 * 2 + 3 = 65, then 65 * 31 plus the
            // model's hash.
            int result = height;
            result = 31 * result + width;
            result = 31 * result + model.hashCode();
            return result;
        }

        public void recycle() {
            synchronized (keyPool) {
                keyPool.offer(this);
            }
        }
    }
}
