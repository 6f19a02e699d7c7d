/*
 * Compresses a decoded Bitmap resource into a byte array using a fixed format and quality, then
 * returns the bytes wrapped in a new resource and recycles the source resource.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

public class BitmapToBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {

  private final Bitmap.CompressFormat format;

  private final int quality;

  public BitmapToBytesTranscoder() {
    // JPEG at quality 100 is used when no format or quality is given.
    this(Bitmap.CompressFormat.JPEG, 100);
  }

  public BitmapToBytesTranscoder(@NonNull Bitmap.CompressFormat format, int quality) {
    this.format = format;
    this.quality = quality;
  }

  @Nullable
  @Override
  public Resource<byte[]> transcode(@NonNull Resource<Bitmap> bitmap,
                                    @NonNull Options options) {
    byte[] data;
    ByteArrayOutputStream bos = new ByteArrayOutputStream();
    bitmap.get().compress(format, quality, bos);
    data = bos.toByteArray();
    // Recycling comes only after toByteArray has copied the compressed bytes out, so the returned
    // data does not depend on the bitmap.
    bitmap.recycle();

    return new ByteArrayResource(data);
  }
}
