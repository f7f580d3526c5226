/*
 * Stand-in for the video engine's runtime: the environment with its working directories.
 */
package com.ss.android.vesdk.runtime;

public class VERuntime {
    public static class VEEnv {
        private String detectModelsDir = "";
        private String workspace = "";

        public String getDetectModelsDir() {
            return detectModelsDir;
        }

        public void setDetectModelsDir(String dir) {
            detectModelsDir = dir;
        }

        public String getWorkspace() {
            return workspace;
        }

        public void setWorkspace(String dir) {
            workspace = dir;
        }
    }

    private static final VERuntime INSTANCE = new VERuntime();
    private final VEEnv env = new VEEnv();

    public static VERuntime getInstance() {
        return INSTANCE;
    }

    private boolean newRecorder;

    public VEEnv getEnv() {
        return env;
    }

    public void enableNewRecorder(boolean enable) {
        newRecorder = enable;
    }

    public boolean isNewRecorderEnabled() {
        return newRecorder;
    }
}
