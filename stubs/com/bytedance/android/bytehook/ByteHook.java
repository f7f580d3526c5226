/*
 * Stand-in for ByteHook, the maker's native PLT-hook library (its native part cannot run here):
 * init keeps the config and answers the library's "init failed" status, as it does on a device
 * where its native library cannot be loaded; nothing is hooked.
 */
package com.bytedance.android.bytehook;

public class ByteHook {
    /** The status init answers when the native library is not available. */
    public static final int STATUS_INIT_FAILED = 1;

    private static Config config;

    public interface ILibLoader {
        void loadLibrary(String libName);
    }

    public static class Config {
        private final ILibLoader libLoader;

        Config(ILibLoader libLoader) {
            this.libLoader = libLoader;
        }

        public ILibLoader getLibLoader() {
            return libLoader;
        }
    }

    public static class ConfigBuilder {
        private ILibLoader libLoader;

        public ConfigBuilder setLibLoader(ILibLoader libLoader) {
            this.libLoader = libLoader;
            return this;
        }

        public Config build() {
            return new Config(libLoader);
        }
    }

    public static int init() {
        return init(new ConfigBuilder().build());
    }

    public static synchronized int init(Config initConfig) {
        config = initConfig;
        return STATUS_INIT_FAILED;
    }
}
