/*
 * Exercises image-loading parts one at a time under Robolectric: transcoders, decoders, byte-array
 * and unit model loaders, asset streams, a rewindable stream, a pooled buffered output stream, a
 * model cache, header parsers, an animatable image target, a release guard and small Kotlin-style
 * helpers. Fetchers are driven through load, which works only because each fetcher calls back
 * before loadData returns. Byte arrays come from a fake ArrayPool that allocates fresh arrays and
 * records what is handed back.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImagePipelineTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Records whichever callback fires, data or exception, and returns the first; a fetcher that
     * calls back later leaves out empty and get(0) throws IndexOutOfBoundsException. A failure
     * comes back as T through the unchecked cast, so callers expecting an exception assign the
     * result to Object.
     */
    private static <T> T load(DataFetcher<T> fetcher) {
        List<Object> out = new ArrayList<>();
        fetcher.loadData(Priority.NORMAL, new DataFetcher.DataCallback<T>() {
            @Override
            public void onDataReady(T data) {
                out.add(data);
            }

            @Override
            public void onLoadFailed(Exception e) {
                out.add(e);
            }
        });
        @SuppressWarnings("unchecked") T data = (T) out.get(0);
        return data;
    }

    /**
     * Wraps a bitmap in a minimal Resource whose recycle only sets recycled[0], so a test can see
     * that a transcoder released its input.
     */
    private static Resource<Bitmap> bitmapResource(Bitmap bitmap, boolean[] recycled) {
        return new Resource<Bitmap>() {
            @Override
            public Bitmap get() {
                return bitmap;
            }

            @Override
            public void recycle() {
                recycled[0] = true;
            }
        };
    }

    @Test
    public void transcodesBitmapToBytesAndDrawable() {
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        boolean[] recycled = new boolean[1];
        byte[] png = new BitmapToBytesTranscoder(Bitmap.CompressFormat.PNG, 100)
                .transcode(bitmapResource(bitmap, recycled), new Options()).get();
        // The PNG transcoder must have recycled the input resource.
        assertTrue(recycled[0]);
        // Decoding the bytes back proves they form a real image of the original 4-pixel width.
        Bitmap decoded = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(4, decoded.getWidth());
        // The no-argument constructor must produce JPEG: the output starts with the JPEG
        // start-of-image marker 0xFF 0xD8. recycled is already true, so recycling is not checked
        // again here.
        byte[] jpeg = new BitmapToBytesTranscoder().transcode(bitmapResource(bitmap, recycled), new Options()).get();
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);

        BitmapDrawable drawable = new BitmapDrawableTranscoder(context.getResources())
                .transcode(bitmapResource(bitmap, recycled), new Options()).get();
        // The drawable wraps the very same Bitmap instance rather than a copy.
        assertSame(bitmap, drawable.getBitmap());
    }

    @Test
    public void decodesDrawableAndFileAsThemselves() {
        Drawable drawable = new ColorDrawable(0xFF00FF00);
        // Both decoders hand their input back: the drawable keeps its color and the file is the
        // same instance.
        Drawable decoded = new DrawableResourceDecoder().decode(drawable, 1, 1, new Options()).get();
        assertEquals(0xFF00FF00, ((ColorDrawable) decoded).getColor());
        File file = new File("a.png");
        assertSame(file, new FileStreamDecoder().decode(file, 1, 1, new Options()).get());
    }

    @Test
    public void loadsBytesAndModelsThroughFactories() throws Exception {
        byte[] bytes = {1, 2, 3};
        ModelLoader<byte[], ByteBuffer> buffers = new ByteArrayLoader.ByteBufferFactory().build(new GlideOptions());
        ModelLoader.LoadData<ByteBuffer> data = buffers.buildLoadData(bytes, 1, 1, new Options());
        // ByteBuffer equality compares remaining bytes, so this checks content, not identity.
        assertEquals(ByteBuffer.wrap(bytes), load(data.fetcher));
        // The expected key wraps a different array with equal content, so ObjectKey must compare
        // byte arrays by content for this to pass.
        assertEquals(new ObjectKey(new byte[]{1, 2, 3}), data.sourceKey);

        ModelLoader<byte[], InputStream> streams = new ByteArrayLoader.InputStreamFactory().build(new GlideOptions());
        InputStream in = load(streams.buildLoadData(bytes, 1, 1, new Options()).fetcher);
        assertEquals(1, in.read());

        // The unit loader makes the model itself the data, and its fetcher reports the model's
        // class.
        ModelLoader<String, String> unit = UnitModelLoader.UnitModelLoaderFactory.<String>getInstance().build(new GlideOptions());
        ModelLoader.LoadData<String> self = unit.buildLoadData("model", 1, 1, new Options());
        assertEquals("model", load(self.fetcher));
        assertEquals(String.class, self.fetcher.getDataClass());
    }

    @Test
    public void opensAssetAndReportsMissingOne() throws Exception {
        String[] assets = context.getAssets().list("");
        String name = null;
        // list("") also returns folder names, which open rejects, so the loop keeps the first
        // entry that opens as a file; if none does, name stays null.
        for (String candidate : assets) {
            try {
                context.getAssets().open(candidate).close();
                name = candidate;
                break;
            } catch (Exception ignored) {
                // a folder
            }
        }
        AssetStreamLoader loader = new AssetStreamLoader(context.getAssets(), name);
        Object stream = load(loader);
        assertTrue(stream instanceof InputStream);
        loader.cleanup();
        // A missing asset is reported through onLoadFailed, so load returns the IOException
        // itself.
        Object failure = load(new AssetStreamLoader(context.getAssets(), "no/such/asset"));
        assertTrue(failure instanceof java.io.IOException);
    }

    /**
     * get always allocates a fresh byte array of the requested size, whatever arrayClass is, and
     * put records each array handed back.
     */
    private static ArrayPool pool(List<Object> returned) {
        return new ArrayPool() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> T get(int size, Class<T> arrayClass) {
                return (T) new byte[size];
            }

            @Override
            public <T> void put(T array) {
                returned.add(array);
            }
        };
    }

    @Test
    public void rewindsStreamToItsStart() throws Exception {
        DataRewinder<InputStream> rewinder = new RewindableInputStream.RewindableInputStreamFactory(pool(new ArrayList<>()))
                .build(new ByteArrayInputStream(new byte[]{7, 8, 9}));
        InputStream in = rewinder.loadData();
        assertEquals(7, in.read());
        assertEquals(8, in.read());
        // After 7 and 8 were read, asking the rewinder again yields a stream back at the first
        // byte.
        assertEquals(7, rewinder.loadData().read());
        rewinder.cleanup();
    }

    @Test
    public void pooledOutputStreamBuffersFlushesAndReturnsBuffer() throws Exception {
        List<Object> returned = new ArrayList<>();
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        // Trace with a 4-byte buffer: 1 then {2,3} take three slots and nothing reaches sink;
        // {4,5,6} fills the fourth slot, flushes {1,2,3,4} and keeps 5 and 6; the nine-byte write
        // and close bring sink to 15, and close returns the buffer to the pool exactly once.
        BufferedPoolOutputStream out = new BufferedPoolOutputStream(sink, pool(returned), 4);
        out.write(1);
        out.write(new byte[]{2, 3});
        assertEquals(0, sink.size());
        out.write(new byte[]{4, 5, 6});
        assertArrayEquals(new byte[]{1, 2, 3, 4}, sink.toByteArray());
        out.write(new byte[]{7, 8, 9, 10, 11, 12, 13, 14, 15});
        out.close();
        assertEquals(15, sink.size());
        assertEquals(1, returned.size());
    }

    @Test
    public void modelCacheKeepsAndEvicts() {
        // Two entries, keyed by model plus width and height. Trace: a@1x1 and a@2x2 fill it;
        // reading a@1x1 makes it most recent, so adding b evicts a@2x2.
        ModelCache<String, Integer> cache = new ModelCache<>(2);
        cache.put("a", 1, 1, 10);
        cache.put("a", 2, 2, 20);
        assertEquals(Integer.valueOf(10), cache.get("a", 1, 1));
        cache.put("b", 1, 1, 30);
        assertNull(cache.get("a", 2, 2));
        assertEquals(Integer.valueOf(10), cache.get("a", 1, 1));
        assertEquals(Integer.valueOf(30), cache.get("b", 1, 1));
    }

    @Test
    public void registersHeaderParsers() {
        ImageHeaderParserRegistry registry = new ImageHeaderParserRegistry();
        ImageHeaderParser parser = new ImageHeaderParser() {
        };
        // The registry keeps the added instance itself, in order.
        registry.add(parser);
        assertEquals(1, registry.getParsers().size());
        assertSame(parser, registry.getParsers().get(0));
    }

    /**
     * A ColorDrawable made Animatable; running records start and stop so the test can see what the
     * target called.
     */
    static class AnimatedDrawable extends ColorDrawable implements Animatable {
        boolean running;

        @Override
        public void start() {
            running = true;
        }

        @Override
        public void stop() {
            running = false;
        }

        @Override
        public boolean isRunning() {
            return running;
        }
    }

    @Test
    public void animatableTargetStartsStopsAndClears() {
        ImageView view = new ImageView(context);
        List<Drawable> shown = new ArrayList<>();
        AnimatableImageViewTarget<Drawable> target = new AnimatableImageViewTarget<Drawable>(view) {
            @Override
            protected void setResource(Drawable resource) {
                shown.add(resource);
                view.setImageDrawable(resource);
            }
        };
        AnimatedDrawable drawable = new AnimatedDrawable();
        // With a null transition the target sets the drawable itself and then starts it.
        target.onResourceReady(drawable, null);
        assertSame(drawable, view.getDrawable());
        assertTrue(drawable.running);
        target.onStop();
        assertFalse(drawable.running);
        target.onStart();
        assertTrue(drawable.running);

        Drawable placeholder = new ColorDrawable(0xFF0000FF);
        // Clearing stops the animation, shows the placeholder on the view and passes null to
        // setResource.
        target.onLoadCleared(placeholder);
        assertFalse(drawable.running);
        assertSame(placeholder, view.getDrawable());
        assertNull(shown.get(shown.size() - 1));
        // After clearing, the target holds no animatable, so onStart starts nothing.
        target.onStart();
        assertFalse(drawable.running);

        AnimatedDrawable handled = new AnimatedDrawable();
        // A transition returning true has displayed the resource itself, so setResource is skipped
        // and the view keeps the placeholder, yet the drawable is still started.
        target.onResourceReady(handled, (resource, t) -> true);
        assertSame(placeholder, view.getDrawable());
        assertTrue(handled.running);
    }

    @Test
    public void releaseGuardThrowsOnceReleased() {
        ReleaseGuard guard = ReleaseGuard.create();
        guard.throwIfReleased();
        guard.setReleased(true);
        try {
            guard.throwIfReleased();
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("Already released", expected.getMessage());
        }
    }

    @Test
    public void kotlinStyleHelpers() {
        // null orders before any string, and two nulls compare equal.
        assertTrue(Comparisons.compare(null, "a") < 0);
        assertTrue(Comparisons.compare("b", null) > 0);
        assertEquals(0, Comparisons.compare(null, null));
        assertTrue(Comparisons.compare("a", "b") < 0);

        assertEquals(2, NumberUtils.minOf(2, 5));
        assertEquals(5, NumberUtils.maxOf(2, 5));
        IntProgression down = NumberUtils.downTo(5, 1);
        assertEquals(5, down.first);
        assertEquals(1, down.last);
        assertEquals(-1, down.step);
        IntRange until = NumberUtils.until(0, 3);
        // until excludes its end: 0 until 3 runs 0, 1, 2.
        assertEquals(2, until.last);
        // An end of Integer.MIN_VALUE cannot be stepped back by one without overflowing, so until
        // returns the shared EMPTY range.
        assertSame(IntRange.Companion.getEMPTY(), NumberUtils.until(0, Integer.MIN_VALUE));

        assertEquals(kotlin.KotlinVersion.CURRENT.toString(), KotlinRuntimeInfoKt.getRuntimeInfo());
    }
}
