/*
 * Stand-in for the brush engine's native library (brushEngine) behind com.lemon.brushaar.BrushEngineJNI,
 * which is not here: a Robolectric shadow, listed in src/test/resources/robolectric.properties
 * (shadows=), that answers the native calls the brush page's save reaches. It keeps the canvas size
 * createCanvas is given, and savePaintLayerToPNG writes the painted layer as a transparent PNG of that
 * size at the path it is given (making its folder): no strokes are drawn, so the layer is clear.
 * The engine's other native calls keep Robolectric's defaults.
 */
package shadows;

import android.graphics.Bitmap;
import android.util.Log;

import com.lemon.brushaar.BrushEngineJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@Implements(BrushEngineJNI.class)
public class ShadowBrushEngineJNI {

    private int width;
    private int height;

    @Implementation
    public void createCanvas(int width, int height, int channels, int depth, byte[] pixels) {
        this.width = width;
        this.height = height;
    }

    @Implementation
    public void savePaintLayerToPNG(String path) {
        if (width <= 0 || height <= 0) {
            Log.e("BrushEngine", "savePaintLayerToPNG: no canvas");
            return;
        }
        File file = new File(path);
        file.getAbsoluteFile().getParentFile().mkdirs();
        Bitmap layer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(file)) {
            layer.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("BrushEngine", "savePaintLayerToPNG: " + path, e);
        } finally {
            layer.recycle();
        }
    }
}
