package com.lm.components.crash;

/**
 * Describes a known crash (where it is thrown, by what, in which process and version) that the
 * crash monitor watches for; CrashDescConverter copies it field for field to the plugin's portrait.
 */
public class CrashDesc {
    private String appVersion;
    private String className;
    private String detailMessage;
    private String methodName;
    private String osVersion;
    private String processName;
    private String throwableClassName;
    private String threadName;
    private String updateVersion;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getDetailMessage() {
        return detailMessage;
    }

    public void setDetailMessage(String detailMessage) {
        this.detailMessage = detailMessage;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getProcessName() {
        return processName;
    }

    public void setProcessName(String processName) {
        this.processName = processName;
    }

    public String getThrowableClassName() {
        return throwableClassName;
    }

    public void setThrowableClassName(String throwableClassName) {
        this.throwableClassName = throwableClassName;
    }

    public String getThreadName() {
        return threadName;
    }

    public void setThreadName(String threadName) {
        this.threadName = threadName;
    }

    public String getUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
    }
}
