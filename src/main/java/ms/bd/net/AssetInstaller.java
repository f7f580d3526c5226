/*
 * Wires native-call ids to handlers and copies asset trees to disk. registerHandlers fills the
 * Dispatcher2 table once; a second call throws because register rejects ids already taken. Which
 * fetcher and trigger get registered depends on ClassChecker finding certain classes. copyAssets
 * recurses through asset directories and writes each file.
 */
package ms.bd.net;

import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class AssetInstaller {
    public static void registerHandlers() {
        MethodCollector.i(33263);
        // The ids 65537 to 65540 map to the version name, package name, files directory and asset
        // copy handlers.
        Dispatcher2.register(65537, new VersionNameHandler());
        Dispatcher2.register(65538, new PackageNameHandler());
        Dispatcher2.register(65539, new FilesDirHandler());
        Dispatcher2.register(65540, new AssetCopyHandler());
        Fetcher fetcher;
        if (ClassChecker.hasSecondaryClasses()) {
            fetcher = new RetrofitFetcher();
        } else {
            fetcher = new UrlConnectionFetcher();
        }

        // One fetcher instance serves all three ids, so it must tell calls apart by type or
        // arguments.
        Dispatcher2.register(196609, fetcher);
        Dispatcher2.register(196610, fetcher);
        Dispatcher2.register(196611, fetcher);
        TriggerHandler trigger;
        if (ClassChecker.hasPrimaryClasses()) {
            trigger = new WorkerThread();
        } else {
            trigger = new DefaultTriggerHandler();
        }

        // The trigger is stored as the shared instance before it is registered under its two ids.
        TriggerHandler.setInstance(trigger);
        Dispatcher2.register(131073, trigger);
        Dispatcher2.register(131074, trigger);
        MethodCollector.o(33263);
    }

    static boolean copyAssets(Context context, String assetPath, String targetPath) {
        MethodCollector.i(33262);
        boolean success = true;

        try {
            // A non-empty listing is treated as a directory and recursed into. An empty one is
            // treated as a file and opened, so an empty asset directory ends in an open failure
            // and false.
            String[] children = context.getAssets().list(assetPath);
            if (children.length > 0) {
                (new File(targetPath)).mkdirs();
                String[] names = children;
                int count = children.length;

                for (int i = 0; i < count; ++i) {
                    String name = names[i];
                    // Both path separators come from the native call. The return value of each
                    // nested call is not checked, so the result only reflects failures at this
                    // level.
                    copyAssets(context,
                            assetPath + (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{61}) + name,
                            targetPath + (String) NativeBridge.a(16777217, 0, 0L, "", new byte[]{58}) + name);
                }
            } else {
                InputStream input = context.getAssets().open(assetPath);
                FileOutputStream output = new FileOutputStream(new File(targetPath));
                byte[] buffer = new byte[1024];

                int read;
                // Copies in 1024-byte chunks until read returns -1.
                do {
                    if ((read = input.read(buffer)) == -1) {
                        break;
                    }

                    output.write(buffer, 0, read);
                } while (true);

                output.flush();
                input.close();
                output.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }

        boolean result = success;
        MethodCollector.o(33262);
        return result;
    }
}
