/*
 * Mutable holder for one process's report data: a session id, process name, did, stack lines and
 * extra JSON. Every field stays null until its setter runs, and the getters hand back whatever was
 * last set.
 */
package com.bytedance.apm.d;

import java.util.List;

import org.json.JSONObject;

public class ProcessInfo {

    private String sessionId;
    private String processName;
    private String did;
    /**
     * The setter stores the caller's list reference itself, so later changes the caller makes to
     * that list show through getStackLines.
     */
    private List<String> stackLines;
    private JSONObject extra;

    public void setStackLines(List<String> stackLines) {
        this.stackLines = stackLines;
    }

    public void setExtra(JSONObject extra) {
        this.extra = extra;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getDid() {
        return did;
    }

    public String getProcessName() {
        return processName;
    }

    public JSONObject getExtra() {
        return extra;
    }

    public String getSessionId() {
        return sessionId;
    }

    public List<String> getStackLines() {
        return stackLines;
    }
}
