package android.ss.com.vboost;

/**
 * Parameters of a VIBRATE_ENHANCE request.
 */
public class VibrateParams {
    public int sceneType;
    public float intensity;
    public float sharpness;
    public float duration;
    public String jsonFilePath;
}
