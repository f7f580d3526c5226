package android.ss.com.vboost;

/**
 * An app scene (start, tab switch, capture and the like) that a PRESET_SCENE request announces.
 */
public class PresetScene {
    private final int id;
    private final String desc;

    public PresetScene(int id, String desc) {
        this.id = id;
        this.desc = desc;
    }

    public int getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }
}
