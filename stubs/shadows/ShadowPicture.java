/*
 * Stand-in for the native side of libgraphic (lmgraphic) behind com.lemon.libgraphic.objective.Picture,
 * which is not here: a Robolectric shadow, listed in src/test/resources/robolectric.properties
 * (shadows=), that answers the native calls the liquify page reaches. The picture keeps a copy of the
 * pixels it is created from and reports their size as its frame and pixel size; its export hands them
 * back unchanged to a BitmapReceiver (a bitmap of that size, then onExport): no renderer runs, so a
 * liquify stroke changes nothing. Picture's other native calls keep Robolectric's defaults.
 */
package shadows;

import android.graphics.Bitmap;

import com.lemon.libgraphic.bridging.BitmapReceiver;
import com.lemon.libgraphic.bridging.PixelsWrap;
import com.lemon.libgraphic.objective.Picture;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicLong;

@Implements(Picture.class)
public class ShadowPicture {

    private static final AtomicLong handles = new AtomicLong();

    private ByteBuffer pixels;
    private int width;
    private int height;

    @Implementation
    protected long nativeCreatePicture(PixelsWrap wrap) {
        ByteBuffer source = wrap.getPixels().duplicate();
        source.rewind();
        pixels = ByteBuffer.allocateDirect(source.remaining());
        pixels.put(source).rewind();
        width = wrap.getWidth();
        height = wrap.getHeight();
        return handles.incrementAndGet();
    }

    @Implementation
    protected int nativeGetFrameWidth(long handle) {
        return width;
    }

    @Implementation
    protected int nativeGetFrameHeight(long handle) {
        return height;
    }

    @Implementation
    protected int nativeGetPixelsWidth(long handle) {
        return width;
    }

    @Implementation
    protected int nativeGetPixelsHeight(long handle) {
        return height;
    }

    @Implementation
    protected void nativeDoExport(long handle, Object receiver) {
        if (!(receiver instanceof BitmapReceiver)) {
            return;
        }
        BitmapReceiver bitmapReceiver = (BitmapReceiver) receiver;
        Bitmap bitmap = bitmapReceiver.getBitmap(width, height);
        if (bitmap != null) {
            bitmap.copyPixelsFromBuffer(pixels.duplicate());
        }
        bitmapReceiver.onExport();
    }
}
