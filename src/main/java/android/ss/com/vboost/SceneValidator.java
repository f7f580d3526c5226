package android.ss.com.vboost;

/**
 * Checks scene ids before a scene request is queued.
 */
public class SceneValidator {
    public static boolean isValidId(int id) {
        return id > 0;
    }
}
