package android.ss.com.vboost;

/**
 * Parameters of a NETWORK_ENHANCE request.
 */
public class NetworkParams {
    public String sceneType;
    public String exceptionType;
    public String exceptionReason;
    public String behaviorType;
    public String stallState;
    public String reportEnabled;
}
