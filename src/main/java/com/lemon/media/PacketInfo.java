/*
 * Holds a native packet handle and the index of the track it belongs to.
 */
package com.lemon.media;

public class PacketInfo {
    public long packetHandle;
    public int trackIndex;      // trackIndex = -1 代表这个packet是无效的，或者是文件中最后一个包了；
}
