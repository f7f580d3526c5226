package com.ss.android.socialbase.downloader.remote;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.socialbase.downloader.constants.DownloadListenerType;
import com.ss.android.socialbase.downloader.depend.IDownloadDepend;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.depend.INotificationClickCallback;
import com.ss.android.socialbase.downloader.depend.INotificationClickHandler;
import com.ss.android.socialbase.downloader.depend.IRemoteRetryDelayTimeCalculator;
import com.ss.android.socialbase.downloader.depend.IProcessCallback;
import com.ss.android.socialbase.downloader.depend.IRemoteProcessCallback;
import com.ss.android.socialbase.downloader.depend.DownloadCompleteCallback;
import com.ss.android.socialbase.downloader.depend.DownloadCompleteAidlHandler;
import com.ss.android.socialbase.downloader.depend.IRemoteVoidCallback;
import com.ss.android.socialbase.downloader.depend.IRemoteDiskSpaceHandler;
import com.ss.android.socialbase.downloader.depend.VoidCallback;
import com.ss.android.socialbase.downloader.depend.IDiskSpaceHandler;
import com.ss.android.socialbase.downloader.depend.DownloadInfoListener;
import com.ss.android.socialbase.downloader.depend.UriResolver;
import com.ss.android.socialbase.downloader.depend.DownloadForbiddenAidlCallback;
import com.ss.android.socialbase.downloader.depend.DownloadForbiddenCallback;
import com.ss.android.socialbase.downloader.depend.IForbiddenHandler;
import com.ss.android.socialbase.downloader.depend.IRemoteForbiddenHandler;
import com.ss.android.socialbase.downloader.depend.DownloadEnabledChecker;
import com.ss.android.socialbase.downloader.depend.IRemoteInterceptor;
import com.ss.android.socialbase.downloader.depend.DownloadJsonCallback;
import com.ss.android.socialbase.downloader.depend.AbstractChunkSizeProvider;
import com.ss.android.socialbase.downloader.depend.IRemoteMonitorDepend;
import com.ss.android.socialbase.downloader.depend.IRemoteNotificationListener;
import com.ss.android.socialbase.downloader.depend.INotificationListener;
import com.ss.android.socialbase.downloader.depend.IRemoteChunkCntCalculator;
import com.ss.android.socialbase.downloader.depend.IRemoteDownloadDepend;
import com.ss.android.socialbase.downloader.depend.IRemoteFileUriProvider;
import com.ss.android.socialbase.downloader.depend.IRemoteDownloadListener;
import com.ss.android.socialbase.downloader.downloader.IChunkStrategy;
import com.ss.android.socialbase.downloader.downloader.ILocalRetryDelayCalculator;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.model.RemoteDownloadTask;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static converters and keeps no cache. Every call creates a fresh wrapper, even when
 * the same object is converted twice, so identity and hashCode of two wrappers for one input
 * differ.
 */
public class RemoteBridge {
    /**
     * Handler on the main looper, shared by every stub from toRemoteDownloadListener whose
     * postToMainThread flag is true. It is assigned once, in the static initializer below.
     */
    public static Handler mMainThreadHandler;

    static {
        // Each body in this class opens with MethodCollector.i and a number and calls
        // MethodCollector.o with the same number before every return and throw. New exit paths
        // should keep that pairing.
        MethodCollector.i(50678);
        // Binding to Looper.getMainLooper() explicitly lets this work whichever thread triggers
        // class initialization, even a thread with no Looper of its own.
        mMainThreadHandler = new Handler(Looper.getMainLooper());
        MethodCollector.o(50678);
    }

    /**
     * Wraps a remote depend so local code can report monitor events to it. The wrapper drops any
     * call whose DownloadInfo is null, together with its exception and status, and never throws to
     * its caller.
     */
    public static IDownloadDepend toDownloadDepend(final IRemoteDownloadDepend iRemoteDownloadDepend) {
        MethodCollector.i(50666);
        if (iRemoteDownloadDepend == null) {
            MethodCollector.o(50666);
            return null;
        }
        IDownloadDepend iDownloadDepend = new IDownloadDepend() {
            @Override // com.ss.android.socialbase.downloader.depend.IDownloadDepend
            public void monitorLogSend(DownloadInfo downloadInfo, BaseException baseException, int status) {
                MethodCollector.i(50606);
                if (downloadInfo == null) {
                    MethodCollector.o(50606);
                    return;
                }
                try {
                    // A RemoteException is printed and swallowed, so a remote side that has gone
                    // away only loses this monitor event.
                    iRemoteDownloadDepend.monitorLogSend(downloadInfo, baseException, status);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                MethodCollector.o(50606);
            }
        };
        MethodCollector.o(50666);
        return iDownloadDepend;
    }

    /**
     * Wraps a remote interceptor for local checks. The binder call runs on the calling thread, and
     * a RemoteException is treated as not intercepted by returning false.
     */
    public static DownloadEnabledChecker toInterceptor(final IRemoteInterceptor iRemoteInterceptor) {
        MethodCollector.i(50675);
        if (iRemoteInterceptor == null) {
            MethodCollector.o(50675);
            return null;
        }
        DownloadEnabledChecker downloadEnabledChecker = new DownloadEnabledChecker() {
            @Override // com.ss.android.socialbase.downloader.depend.DownloadEnabledChecker
            public boolean intercept() {
                MethodCollector.i(50618);
                try {
                    boolean intercepted = iRemoteInterceptor.intercept();
                    MethodCollector.o(50618);
                    return intercepted;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    MethodCollector.o(50618);
                    return false;
                }
            }
        };
        MethodCollector.o(50675);
        return downloadEnabledChecker;
    }

    /**
     * Exposes a local DownloadEnabledChecker as a stub. intercept runs on whichever binder thread
     * receives the call, and the local result is returned unchanged with no fallback.
     */
    public static IRemoteInterceptor toRemoteInterceptor(final DownloadEnabledChecker downloadEnabledChecker) {
        MethodCollector.i(50657);
        if (downloadEnabledChecker == null) {
            MethodCollector.o(50657);
            return null;
        }
        IRemoteInterceptor.RemoteInterceptorStub remoteInterceptorStub = new IRemoteInterceptor.RemoteInterceptorStub() {
            @Override // com.ss.android.socialbase.downloader.depend.IRemoteInterceptor
            public boolean intercept() throws RemoteException {
                MethodCollector.i(50569);
                boolean intercepted = downloadEnabledChecker.intercept();
                MethodCollector.o(50569);
                return intercepted;
            }
        };
        MethodCollector.o(50657);
        return remoteInterceptorStub;
    }

    /**
     * Builds a local DownloadTask from a remote task description. Every getter on
     * remoteDownloadTask is a binder call, and each result is passed through the matching local
     * converter before it is attached to the new task.
     */
    public static DownloadTask toDownloadTask(RemoteDownloadTask remoteDownloadTask) {
        MethodCollector.i(50658);
        if (remoteDownloadTask == null) {
            MethodCollector.o(50658);
            return null;
        }
        DownloadTask downloadTaskChainStyle;
        try {
            // The task is built around the remote side's DownloadInfo first. All chained settings
            // and listeners are then applied to this same instance.
            downloadTaskChainStyle = new DownloadTask(remoteDownloadTask.getDownloadInfo());
            // Each dependency comes from its own remote getter and converter. A dependency the
            // other side did not set converts to null, so the builder receives null for it. If any
            // getter throws RemoteException, control jumps to the catch and the task is abandoned.
            downloadTaskChainStyle.chunkStategy(toDownloadChunkStrategy(remoteDownloadTask.getChunkStrategy())).notificationEventListener(toNotificationListener(remoteDownloadTask.getNotificationEventListener())).interceptor(toInterceptor(remoteDownloadTask.getInterceptor())).depend(toDownloadDepend(remoteDownloadTask.getDepend())).monitorDepend(toMonitorDepend(remoteDownloadTask.getMonitorDepend())).forbiddenHandler(toForbiddenHandler(remoteDownloadTask.getForbiddenHandler())).diskSpaceHandler(toDiskSpaceHandler(remoteDownloadTask.getDiskSpaceHandler())).fileUriProvider(toFileUriProvider(remoteDownloadTask.getFileUriProvider())).notificationClickCallback(toLocalClickCallback(remoteDownloadTask.getNotificationClickCallback())).retryDelayTimeCalculator(toLocalRetryDelayCalculator(remoteDownloadTask.getRetryDelayTimeCalculator()));
            // Listener types cross the boundary as enum ordinals. Asking for MAIN sends
            // MAIN.ordinal(), and toRemoteDownloadTask maps it back with
            // DownloadUtils.getListenerType. Reordering DownloadListenerType therefore changes the
            // integers exchanged.
            IRemoteDownloadListener mainListener = remoteDownloadTask.getSingleDownloadListener(DownloadListenerType.MAIN.ordinal());
            if (mainListener != null) {
                // The single listener is keyed by mainListener.hashCode(), the hash of the proxy
                // held here. The list listeners below are keyed by getListenerHashCode(), which
                // stubs from toRemoteDownloadListener answer with the wrapped listener's own
                // hashCode.
                downloadTaskChainStyle.mainThreadListenerWithHashCode(mainListener.hashCode(), toDownloadListener(mainListener));
            }
            // Same pattern for the SUB slot. Each slot is filled only when the remote side returns
            // a non-null listener for it.
            IRemoteDownloadListener subListener = remoteDownloadTask.getSingleDownloadListener(DownloadListenerType.SUB.ordinal());
            if (subListener != null) {
                downloadTaskChainStyle.subThreadListenerWithHashCode(subListener.hashCode(), toDownloadListener(subListener));
            }
            IRemoteDownloadListener notificationListener = remoteDownloadTask.getSingleDownloadListener(DownloadListenerType.NOTIFICATION.ordinal());
            if (notificationListener != null) {
                downloadTaskChainStyle.notificationListenerWithHashCode(notificationListener.hashCode(), toDownloadListener(notificationListener));
            }
            // Listener lists are added after the single listeners, always in MAIN, SUB,
            // NOTIFICATION order. Each call hands setDownloadListeners a newly built array, even
            // when the remote list is empty.
            addDownloadListeners(downloadTaskChainStyle, remoteDownloadTask, DownloadListenerType.MAIN);
            addDownloadListeners(downloadTaskChainStyle, remoteDownloadTask, DownloadListenerType.SUB);
            addDownloadListeners(downloadTaskChainStyle, remoteDownloadTask, DownloadListenerType.NOTIFICATION);
            // Completion handlers are copied last. A RemoteException while fetching any of them
            // still discards the whole task through the catch below.
            addCompleteHandlers(downloadTaskChainStyle, remoteDownloadTask);
        } catch (RemoteException e) {
            e.printStackTrace();
            MethodCollector.o(50658);
            return null;
        }
        MethodCollector.o(50658);
        return downloadTaskChainStyle;
    }

    /**
     * Copies completion handlers in index order. Each one is converted with toCompleteHandler, so
     * a remote failure inside notifyComplete later reaches local code as a BaseException.
     */
    private static void addCompleteHandlers(DownloadTask downloadTask, RemoteDownloadTask remoteDownloadTask) throws RemoteException {
        MethodCollector.i(50660);
        // The size is re-read over the binder on every loop test rather than once, so each
        // iteration costs two remote calls. With a size of 3, the loop requests indices 0, 1 and
        // 2.
        for (int i = 0; i < remoteDownloadTask.getDownloadCompleteHandlerSize(); i++) {
            DownloadCompleteAidlHandler completeHandler = remoteDownloadTask.getDownloadCompleteHandlerByIndex(i);
            // Null entries from the remote side are skipped, so the local task can end up with
            // fewer handlers than the reported size.
            if (completeHandler != null) {
                downloadTask.addDownloadCompleteHandler(toCompleteHandler(completeHandler));
            }
        }
        MethodCollector.o(50660);
    }

    /**
     * Rebuilds the listener list for one type as a SparseArray keyed by each listener's reported
     * hash code, then installs it with setDownloadListeners.
     */
    private static void addDownloadListeners(DownloadTask downloadTask, RemoteDownloadTask remoteDownloadTask, DownloadListenerType downloadListenerType) throws RemoteException {
        MethodCollector.i(50659);
        // A fresh array per call keeps the MAIN, SUB and NOTIFICATION lists apart. It is passed on
        // even if nothing gets added.
        SparseArray<IDownloadListener> sparseArray = new SparseArray<>();
        // The type goes across as its ordinal. Each loop test fetches the size remotely, and each
        // iteration fetches the listener and then its hash code.
        for (int i = 0; i < remoteDownloadTask.getDownloadListenerSize(downloadListenerType.ordinal()); i++) {
            IRemoteDownloadListener listener = remoteDownloadTask.getDownloadListenerByIndex(downloadListenerType.ordinal(), i);
            if (listener != null) {
                sparseArray.put(listener.getListenerHashCode(), toDownloadListener(listener));
            }
        }
        downloadTask.setDownloadListeners(sparseArray, downloadListenerType);
        MethodCollector.o(50659);
    }

    /**
     * Adapts a remote listener to the local IDownloadListener contract. Every event is forwarded
     * over the binder on the calling thread, with no Handler hop, unlike the posting done in
     * toRemoteDownloadListener.
     */
    public static IDownloadListener toDownloadListener(final IRemoteDownloadListener iRemoteDownloadListener) {
        MethodCollector.i(50677);
        if (iRemoteDownloadListener == null) {
            MethodCollector.o(50677);
            return null;
        }
        // The wrapper is a DownloadInfoListener rather than a plain IDownloadListener. Code that
        // tests for that type, as the onInfoUpdate stub below does, therefore treats it as able to
        // receive info updates.
        DownloadInfoListener downloadInfoListener = new DownloadInfoListener() {
            @Override // com.ss.android.socialbase.downloader.depend.DownloadInfoListener
            public void onInfoUpdate(DownloadInfo downloadInfo) {
                MethodCollector.i(50623);
                try {
                    // Every callback in this wrapper catches RemoteException, prints it and
                    // returns normally. An event aimed at a vanished remote listener is simply
                    // lost and never thrown into the local caller.
                    iRemoteDownloadListener.onInfoUpdate(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                MethodCollector.o(50623);
            }

            @Override // com.ss.android.socialbase.downloader.depend.IDownloadListener
            public void onCanceled(DownloadInfo downloadInfo) {
                MethodCollector.i(50630);
                try {
                    iRemoteDownloadListener.onCanceled(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                MethodCollector.o(50630);
            }

            @Override // com.ss.android.socialbase.downloader.depend.IDownloadListener
            public void onFailed(DownloadInfo downloadInfo, BaseException baseException) {
                MethodCollector.i(50629);
                try {
                    // The DownloadInfo and BaseException are sent as a pair. If the binder call
                    // fails, neither reaches the remote listener, and the failure is only printed.
                    iRemoteDownloadListener.onFailed(downloadInfo, baseException);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                MethodCollector.o(50629);
            }

            @Override // com.ss.android.socialbase.downloader.depend.IDownloadListener
            public void onFirstStart(DownloadInfo downloadInfo) {
                MethodCollector.i(50631);
                try {
                    iRemoteDownloadListener.onFirstStart(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                MethodCollector.o(50631);
            }

            @Override // com.ss.android.socialbase.downloader.depend.IDownloadListener
            public void onFirstSuccess(DownloadInfo downloadInfo) {
                MethodCollector.i(50632);
                try {
                    iRemoteDownloadListener.onFirstSuccess(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                MethodCollector.o(50632);
            }

            @Override // com.ss.android.socialbase.downloader.depend.IDownloadListener
            public void onPause(DownloadInfo downloadInfo) {
                MethodCollector.i(50627);
                try {
                    iRemoteDownloadListener.onPause(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                MethodCollector.o(50627);
            }

            @Override // com.ss.android.socialbase.downloader.depend.IDownloadListener
            public void onPrepare(DownloadInfo downloadInfo) {
                MethodCollector.i(50624);
                try {
                    iRemoteDownloadListener.onPrepare(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                MethodCollector.o(50624);
            }

            @Override // com.ss.android.socialbase.downloader.depend.IDownloadListener
            public void onProgress(DownloadInfo downloadInfo) {
                MethodCollector.i(50626);
                try {
                    iRemoteDownloadListener.onProgress(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                MethodCollector.o(50626);
            }

            @Override // com.ss.android.socialbase.downloader.depend.IDownloadListener
            public void onRetry(DownloadInfo downloadInfo, BaseException baseException) {
                MethodCollector.i(50633);
                try {
                    iRemoteDownloadListener.onRetry(downloadInfo, baseException);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                MethodCollector.o(50633);
            }

            @Override // com.ss.android.socialbase.downloader.depend.IDownloadListener
            public void onRetryDelay(DownloadInfo downloadInfo, BaseException baseException) {
                MethodCollector.i(50634);
                try {
                    iRemoteDownloadListener.onRetryDelay(downloadInfo, baseException);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                MethodCollector.o(50634);
            }

            @Override // com.ss.android.socialbase.downloader.depend.IDownloadListener
            public void onStart(DownloadInfo downloadInfo) {
                MethodCollector.i(50625);
                try {
                    iRemoteDownloadListener.onStart(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                MethodCollector.o(50625);
            }

            @Override // com.ss.android.socialbase.downloader.depend.IDownloadListener
            public void onSuccessed(DownloadInfo downloadInfo) {
                MethodCollector.i(50628);
                try {
                    iRemoteDownloadListener.onSuccessed(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                MethodCollector.o(50628);
            }
        };
        MethodCollector.o(50677);
        return downloadInfoListener;
    }

    /**
     * Wraps a local listener in a Binder stub. When postToMainThread is true, each event is posted
     * to mMainThreadHandler and the binder call returns before the listener runs. When it is
     * false, the listener runs directly on the thread delivering the binder call.
     * toRemoteDownloadTask passes false only for SUB listeners.
     */
    public static IRemoteDownloadListener toRemoteDownloadListener(final IDownloadListener iDownloadListener, final boolean postToMainThread) {
        MethodCollector.i(50645);
        if (iDownloadListener == null) {
            MethodCollector.o(50645);
            return null;
        }
        IRemoteDownloadListener.RemoteDownloadListenerStub remoteDownloadListenerStub = new IRemoteDownloadListener.RemoteDownloadListenerStub() {
            // Every event method below follows one pattern: test postToMainThread, then either
            // post a Runnable that calls the listener or call it directly. The parameters are
            // final so the Runnable can capture them.
            @Override // com.ss.android.socialbase.downloader.depend.IRemoteDownloadListener
            public void onPrepare(final DownloadInfo downloadInfo) throws RemoteException {
                MethodCollector.i(50594);
                if (postToMainThread) {
                    // The captured DownloadInfo is delivered later on the main thread. Anything
                    // the listener throws there is raised on the main thread instead of coming
                    // back out of this stub method.
                    RemoteBridge.mMainThreadHandler.post(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            MethodCollector.i(50581);
                            iDownloadListener.onPrepare(downloadInfo);
                            MethodCollector.o(50581);
                        }
                    });
                } else {
                    // Without posting, the listener runs inside this binder call, and an exception
                    // it throws leaves this stub method directly.
                    iDownloadListener.onPrepare(downloadInfo);
                }
                MethodCollector.o(50594);
            }

            @Override // com.ss.android.socialbase.downloader.depend.IRemoteDownloadListener
            public void onStart(final DownloadInfo downloadInfo) throws RemoteException {
                MethodCollector.i(50595);
                if (postToMainThread) {
                    RemoteBridge.mMainThreadHandler.post(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            MethodCollector.i(50585);
                            iDownloadListener.onStart(downloadInfo);
                            MethodCollector.o(50585);
                        }
                    });
                } else {
                    iDownloadListener.onStart(downloadInfo);
                }
                MethodCollector.o(50595);
            }

            @Override // com.ss.android.socialbase.downloader.depend.IRemoteDownloadListener
            public void onProgress(final DownloadInfo downloadInfo) throws RemoteException {
                MethodCollector.i(50596);
                if (postToMainThread) {
                    RemoteBridge.mMainThreadHandler.post(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            MethodCollector.i(50586);
                            iDownloadListener.onProgress(downloadInfo);
                            MethodCollector.o(50586);
                        }
                    });
                } else {
                    iDownloadListener.onProgress(downloadInfo);
                }
                MethodCollector.o(50596);
            }

            @Override // com.ss.android.socialbase.downloader.depend.IRemoteDownloadListener
            public void onPause(final DownloadInfo downloadInfo) throws RemoteException {
                MethodCollector.i(50597);
                if (postToMainThread) {
                    RemoteBridge.mMainThreadHandler.post(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            MethodCollector.i(50587);
                            iDownloadListener.onPause(downloadInfo);
                            MethodCollector.o(50587);
                        }
                    });
                } else {
                    iDownloadListener.onPause(downloadInfo);
                }
                MethodCollector.o(50597);
            }

            @Override // com.ss.android.socialbase.downloader.depend.IRemoteDownloadListener
            public void onSuccessed(final DownloadInfo downloadInfo) throws RemoteException {
                MethodCollector.i(50598);
                if (postToMainThread) {
                    RemoteBridge.mMainThreadHandler.post(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            MethodCollector.i(50588);
                            iDownloadListener.onSuccessed(downloadInfo);
                            MethodCollector.o(50588);
                        }
                    });
                } else {
                    iDownloadListener.onSuccessed(downloadInfo);
                }
                MethodCollector.o(50598);
            }

            @Override // com.ss.android.socialbase.downloader.depend.IRemoteDownloadListener
            public void onFailed(final DownloadInfo downloadInfo, final BaseException baseException) throws RemoteException {
                MethodCollector.i(50599);
                if (postToMainThread) {
                    RemoteBridge.mMainThreadHandler.post(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            MethodCollector.i(50589);
                            iDownloadListener.onFailed(downloadInfo, baseException);
                            MethodCollector.o(50589);
                        }
                    });
                } else {
                    iDownloadListener.onFailed(downloadInfo, baseException);
                }
                MethodCollector.o(50599);
            }

            @Override // com.ss.android.socialbase.downloader.depend.IRemoteDownloadListener
            public void onCanceled(final DownloadInfo downloadInfo) throws RemoteException {
                MethodCollector.i(50600);
                if (postToMainThread) {
                    RemoteBridge.mMainThreadHandler.post(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            MethodCollector.i(50590);
                            iDownloadListener.onCanceled(downloadInfo);
                            MethodCollector.o(50590);
                        }
                    });
                } else {
                    iDownloadListener.onCanceled(downloadInfo);
                }
                MethodCollector.o(50600);
            }

            // Reports the wrapped listener's hashCode, not the stub's own. Every stub made for one
            // listener therefore gives the same key, which addDownloadListeners uses for its
            // SparseArray.
            @Override // com.ss.android.socialbase.downloader.depend.IRemoteDownloadListener
            public int getListenerHashCode() throws RemoteException {
                MethodCollector.i(50593);
                int iHashCode = iDownloadListener.hashCode();
                MethodCollector.o(50593);
                return iHashCode;
            }

            @Override // com.ss.android.socialbase.downloader.depend.IRemoteDownloadListener
            public void onInfoUpdate(final DownloadInfo downloadInfo) throws RemoteException {
                MethodCollector.i(50605);
                // Only listeners that also implement DownloadInfoListener receive info updates.
                // For any other listener the event is dropped, and the call still returns
                // normally.
                IDownloadListener listener = iDownloadListener;
                if (listener instanceof DownloadInfoListener) {
                    if (postToMainThread) {
                        // The cast repeated inside the Runnable cannot fail, because the
                        // instanceof check above already passed for the same final reference.
                        RemoteBridge.mMainThreadHandler.post(new Runnable() {
                            @Override // java.lang.Runnable
                            public void run() {
                                MethodCollector.i(50584);
                                ((DownloadInfoListener) iDownloadListener).onInfoUpdate(downloadInfo);
                                MethodCollector.o(50584);
                            }
                        });
                    } else {
                        ((DownloadInfoListener) listener).onInfoUpdate(downloadInfo);
                    }
                }
                MethodCollector.o(50605);
            }

            @Override // com.ss.android.socialbase.downloader.depend.IRemoteDownloadListener
            public void onFirstStart(final DownloadInfo downloadInfo) throws RemoteException {
                MethodCollector.i(50601);
                // With posting enabled, onFirstStart and the events that follow are queued on one
                // main-thread Handler, so they run in the order the binder calls posted them.
                if (postToMainThread) {
                    RemoteBridge.mMainThreadHandler.post(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            MethodCollector.i(50591);
                            iDownloadListener.onFirstStart(downloadInfo);
                            MethodCollector.o(50591);
                        }
                    });
                } else {
                    iDownloadListener.onFirstStart(downloadInfo);
                }
                MethodCollector.o(50601);
            }

            @Override // com.ss.android.socialbase.downloader.depend.IRemoteDownloadListener
            public void onFirstSuccess(final DownloadInfo downloadInfo) throws RemoteException {
                MethodCollector.i(50602);
                if (postToMainThread) {
                    RemoteBridge.mMainThreadHandler.post(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            MethodCollector.i(50592);
                            iDownloadListener.onFirstSuccess(downloadInfo);
                            MethodCollector.o(50592);
                        }
                    });
                } else {
                    iDownloadListener.onFirstSuccess(downloadInfo);
                }
                MethodCollector.o(50602);
            }

            @Override // com.ss.android.socialbase.downloader.depend.IRemoteDownloadListener
            public void onRetry(final DownloadInfo downloadInfo, final BaseException baseException) throws RemoteException {
                MethodCollector.i(50603);
                if (postToMainThread) {
                    RemoteBridge.mMainThreadHandler.post(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            MethodCollector.i(50582);
                            iDownloadListener.onRetry(downloadInfo, baseException);
                            MethodCollector.o(50582);
                        }
                    });
                } else {
                    iDownloadListener.onRetry(downloadInfo, baseException);
                }
                MethodCollector.o(50603);
            }

            @Override // com.ss.android.socialbase.downloader.depend.IRemoteDownloadListener
            public void onRetryDelay(final DownloadInfo downloadInfo, final BaseException baseException) throws RemoteException {
                MethodCollector.i(50604);
                if (postToMainThread) {
                    RemoteBridge.mMainThreadHandler.post(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            MethodCollector.i(50583);
                            iDownloadListener.onRetryDelay(downloadInfo, baseException);
                            MethodCollector.o(50583);
                        }
                    });
                } else {
                    iDownloadListener.onRetryDelay(downloadInfo, baseException);
                }
                MethodCollector.o(50604);
            }
        };
        MethodCollector.o(50645);
        return remoteDownloadListenerStub;
    }

    /**
     * Exposes a local DownloadJsonCallback through a monitor stub. Monitor payloads arrive as JSON
     * text and are parsed back into a JSONObject, while log and id requests are answered from the
     * local object.
     */
    public static IRemoteMonitorDepend toRemoteMonitorDepend(final DownloadJsonCallback downloadJsonCallback) {
        MethodCollector.i(50655);
        if (downloadJsonCallback == null) {
            MethodCollector.o(50655);
            return null;
        }
        IRemoteMonitorDepend.MonitorStub monitorStub = new IRemoteMonitorDepend.MonitorStub() {
            @Override // com.ss.android.socialbase.downloader.depend.IRemoteMonitorDepend
            public void reportMonitor(String json) throws RemoteException {
                MethodCollector.i(50565);
                // TextUtils.isEmpty is true for both null and zero-length strings, so neither
                // reaches the JSONObject constructor.
                if (TextUtils.isEmpty(json)) {
                    MethodCollector.o(50565);
                    return;
                }
                try {
                    // Text that fails to parse is printed and discarded. handleJsonConfig is
                    // called only with an object that parsed successfully.
                    downloadJsonCallback.handleJsonConfig(new JSONObject(json));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                MethodCollector.o(50565);
            }

            @Override // com.ss.android.socialbase.downloader.depend.IRemoteMonitorDepend
            public String getMonitorLog() throws RemoteException {
                MethodCollector.i(50566);
                String monitorLog = downloadJsonCallback.getMonitorLog();
                MethodCollector.o(50566);
                return monitorLog;
            }

            @Override // com.ss.android.socialbase.downloader.depend.IRemoteMonitorDepend
            public int[] getMonitorIds() throws RemoteException {
                MethodCollector.i(50567);
                DownloadJsonCallback callback = downloadJsonCallback;
                if (callback instanceof AbstractChunkSizeProvider) {
                    int[] chunkSizes = ((AbstractChunkSizeProvider) callback).getChunkSizes();
                    MethodCollector.o(50567);
                    return chunkSizes;
                }
                MethodCollector.o(50567);
                return null;
            }
        };
        MethodCollector.o(50655);
        return monitorStub;
    }

    /**
     * Inverse of toRemoteMonitorDepend. The wrapper is an AbstractChunkSizeProvider, so
     * getChunkSizes here and getMonitorIds on the stub side map onto each other in both
     * directions.
     */
    public static DownloadJsonCallback toMonitorDepend(final IRemoteMonitorDepend iRemoteMonitorDepend) {
        MethodCollector.i(50667);
        if (iRemoteMonitorDepend == null) {
            MethodCollector.o(50667);
            return null;
        }
        AbstractChunkSizeProvider abstractChunkSizeProvider = new AbstractChunkSizeProvider() {
            @Override // com.ss.android.socialbase.downloader.depend.DownloadJsonCallback
            public void handleJsonConfig(JSONObject json) {
                MethodCollector.i(50607);
                // A null JSONObject is ignored. Otherwise it is serialized with toString, because
                // the remote interface takes text, which reportMonitor on the other side parses
                // again.
                if (json == null) {
                    MethodCollector.o(50607);
                    return;
                }
                try {
                    iRemoteMonitorDepend.reportMonitor(json.toString());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                MethodCollector.o(50607);
            }

            @Override // com.ss.android.socialbase.downloader.depend.AbstractChunkSizeProvider
            public int[] getChunkSizes() {
                MethodCollector.i(50609);
                try {
                    // A failed binder call yields null. This matches the null that
                    // toRemoteMonitorDepend's getMonitorIds returns for callbacks that are not
                    // chunk-size providers.
                    int[] monitorIds = iRemoteMonitorDepend.getMonitorIds();
                    MethodCollector.o(50609);
                    return monitorIds;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    MethodCollector.o(50609);
                    return null;
                }
            }

            @Override // com.ss.android.socialbase.downloader.depend.DownloadJsonCallback
            public String getMonitorLog() {
                MethodCollector.i(50608);
                try {
                    String monitorLog = iRemoteMonitorDepend.getMonitorLog();
                    MethodCollector.o(50608);
                    return monitorLog;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    MethodCollector.o(50608);
                    // On failure the log falls back to an empty string rather than null, unlike
                    // getChunkSizes above. getMonitorLog's own result is passed through unchanged
                    // when the call succeeds.
                    return "";
                }
            }
        };
        MethodCollector.o(50667);
        return abstractChunkSizeProvider;
    }

    /**
     * Exposes a local forbidden handler to the remote side. The callback the remote side registers
     * arrives as a binder interface and is wrapped with toTaskFilter, so the local handler can
     * call back across the boundary.
     */
    public static com.ss.android.socialbase.downloader.depend.IRemoteForbiddenHandler toRemoteForbiddenHandler(final IForbiddenHandler iForbiddenHandler) {
        MethodCollector.i(50649);
        if (iForbiddenHandler == null) {
            MethodCollector.o(50649);
            return null;
        }
        IRemoteForbiddenHandler.ForbiddenHandlerStub forbiddenHandlerStub = new IRemoteForbiddenHandler.ForbiddenHandlerStub() {
            @Override // com.ss.android.socialbase.downloader.depend.IRemoteForbiddenHandler
            public boolean registerForbiddenCallback(DownloadForbiddenAidlCallback forbiddenAidlCallback) throws RemoteException {
                MethodCollector.i(50639);
                // A null callback from the remote side converts to null through toTaskFilter, and
                // the local handler receives that null.
                boolean registered = iForbiddenHandler.registerForbiddenCallback(RemoteBridge.toTaskFilter(forbiddenAidlCallback));
                MethodCollector.o(50639);
                return registered;
            }
        };
        MethodCollector.o(50649);
        return forbiddenHandlerStub;
    }

    /**
     * Inverse of toRemoteForbiddenHandler. The local callback is wrapped with toRemoteTaskFilter
     * before registration, so the remote handler gets a stub it can call back into. A
     * RemoteException reports registration as false.
     */
    public static IForbiddenHandler toForbiddenHandler(final IRemoteForbiddenHandler iRemoteForbiddenHandler) {
        MethodCollector.i(50668);
        if (iRemoteForbiddenHandler == null) {
            MethodCollector.o(50668);
            return null;
        }
        IForbiddenHandler iForbiddenHandler = new IForbiddenHandler() {
            @Override // com.ss.android.socialbase.downloader.depend.IForbiddenHandler
            public boolean registerForbiddenCallback(DownloadForbiddenCallback downloadForbiddenCallback) {
                MethodCollector.i(50610);
                try {
                    boolean registered = iRemoteForbiddenHandler.registerForbiddenCallback(RemoteBridge.toRemoteTaskFilter(downloadForbiddenCallback));
                    MethodCollector.o(50610);
                    return registered;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    MethodCollector.o(50610);
                    return false;
                }
            }
        };
        MethodCollector.o(50668);
        return iForbiddenHandler;
    }

    /**
     * Exposes a local chunk strategy. The content length passes through unchanged, and the local
     * chunk count is returned with no fallback.
     */
    public static IRemoteChunkCntCalculator toRemoteChunkStrategy(final IChunkStrategy iChunkStrategy) {
        MethodCollector.i(50656);
        if (iChunkStrategy == null) {
            MethodCollector.o(50656);
            return null;
        }
        IRemoteChunkCntCalculator.ChunkCntCalculatorStub chunkCntCalculatorStub = new IRemoteChunkCntCalculator.ChunkCntCalculatorStub() {
            @Override // com.ss.android.socialbase.downloader.depend.IRemoteChunkCntCalculator
            public int calculateChunkCount(long length) throws RemoteException {
                MethodCollector.i(50568);
                int chunkCount = iChunkStrategy.calculateChunkCount(length);
                MethodCollector.o(50568);
                return chunkCount;
            }
        };
        MethodCollector.o(50656);
        return chunkCntCalculatorStub;
    }

    /**
     * Wraps a remote chunk calculator for local use. Whatever the length, a RemoteException makes
     * the returned count 0.
     */
    public static IChunkStrategy toDownloadChunkStrategy(final IRemoteChunkCntCalculator iRemoteChunkCntCalculator) {
        MethodCollector.i(50665);
        if (iRemoteChunkCntCalculator == null) {
            MethodCollector.o(50665);
            return null;
        }
        IChunkStrategy iChunkStrategy = new IChunkStrategy() {
            @Override // com.ss.android.socialbase.downloader.downloader.IChunkStrategy
            public int calculateChunkCount(long length) {
                MethodCollector.i(50580);
                try {
                    int chunkCount = iRemoteChunkCntCalculator.calculateChunkCount(length);
                    MethodCollector.o(50580);
                    return chunkCount;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    MethodCollector.o(50580);
                    return 0;
                }
            }
        };
        MethodCollector.o(50665);
        return iChunkStrategy;
    }

    /**
     * Exposes a local UriResolver as a stub. The path and name are forwarded exactly as the remote
     * side sent them, and the local result is returned.
     */
    public static com.ss.android.socialbase.downloader.depend.IRemoteFileUriProvider toRemoteFileUriProvider(final UriResolver uriResolver) {
        MethodCollector.i(50650);
        if (uriResolver == null) {
            MethodCollector.o(50650);
            return null;
        }
        com.ss.android.socialbase.downloader.depend.IRemoteFileUriProvider.RemoteFileUriProviderStub remoteFileUriProviderStub = new com.ss.android.socialbase.downloader.depend.IRemoteFileUriProvider.RemoteFileUriProviderStub() {
            @Override // com.ss.android.socialbase.downloader.depend.IRemoteFileUriProvider
            public Uri resolveUri(String path, String name) throws RemoteException {
                MethodCollector.i(50640);
                Uri uri = uriResolver.resolveUri(path, name);
                MethodCollector.o(50640);
                return uri;
            }
        };
        MethodCollector.o(50650);
        return remoteFileUriProviderStub;
    }

    /**
     * Wraps a remote file URI provider. If the binder call throws, the local caller receives a
     * null Uri, the same value it would get if the provider itself returned null.
     */
    public static UriResolver toFileUriProvider(final com.ss.android.socialbase.downloader.depend.IRemoteFileUriProvider iRemoteFileUriProvider) {
        MethodCollector.i(50676);
        if (iRemoteFileUriProvider == null) {
            MethodCollector.o(50676);
            return null;
        }
        UriResolver uriResolver = new UriResolver() {
            @Override // com.ss.android.socialbase.downloader.depend.UriResolver
            public Uri resolveUri(String path, String name) {
                MethodCollector.i(50622);
                try {
                    Uri uri = iRemoteFileUriProvider.resolveUri(path, name);
                    MethodCollector.o(50622);
                    return uri;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    MethodCollector.o(50622);
                    return null;
                }
            }
        };
        MethodCollector.o(50676);
        return uriResolver;
    }

    /**
     * Adapts a remote notification listener. Event delivery swallows failures, the tag falls back
     * to null, and interceptNotification falls back to false when the binder call throws.
     */
    public static INotificationListener toNotificationListener(final IRemoteNotificationListener iRemoteNotificationListener) {
        MethodCollector.i(50661);
        if (iRemoteNotificationListener == null) {
            MethodCollector.o(50661);
            return null;
        }
        INotificationListener iNotificationListener = new INotificationListener() {
            @Override // com.ss.android.socialbase.downloader.depend.INotificationListener
            public void onNotificationEvent(int event, DownloadInfo downloadInfo, String tag, String extra) {
                MethodCollector.i(50570);
                try {
                    iRemoteNotificationListener.onNotificationEvent(event, downloadInfo, tag, extra);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                MethodCollector.o(50570);
            }

            @Override // com.ss.android.socialbase.downloader.depend.INotificationListener
            public String getNotificationTag() {
                MethodCollector.i(50572);
                try {
                    String notificationTag = iRemoteNotificationListener.getNotificationTag();
                    MethodCollector.o(50572);
                    return notificationTag;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    MethodCollector.o(50572);
                    return null;
                }
            }

            @Override // com.ss.android.socialbase.downloader.depend.INotificationListener
            public boolean interceptNotification(boolean enabled) {
                MethodCollector.i(50571);
                try {
                    boolean intercepted = iRemoteNotificationListener.interceptNotification(enabled);
                    MethodCollector.o(50571);
                    return intercepted;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    MethodCollector.o(50571);
                    return false;
                }
            }
        };
        MethodCollector.o(50661);
        return iNotificationListener;
    }

    /**
     * Local-to-remote counterpart of toNotificationListener. Each stub method forwards its
     * arguments unchanged and returns the local result, with no thread switch and no fallback.
     */
    public static IRemoteNotificationListener toRemoteNotificationListener(final INotificationListener iNotificationListener) {
        MethodCollector.i(50646);
        if (iNotificationListener == null) {
            MethodCollector.o(50646);
            return null;
        }
        IRemoteNotificationListener.RemoteNotificationListenerStub remoteNotificationListenerStub = new IRemoteNotificationListener.RemoteNotificationListenerStub() {
            @Override // com.ss.android.socialbase.downloader.depend.IRemoteNotificationListener
            public void onNotificationEvent(int event, DownloadInfo downloadInfo, String tag, String extra) throws RemoteException {
                MethodCollector.i(50619);
                iNotificationListener.onNotificationEvent(event, downloadInfo, tag, extra);
                MethodCollector.o(50619);
            }

            @Override // com.ss.android.socialbase.downloader.depend.IRemoteNotificationListener
            public boolean interceptNotification(boolean enabled) throws RemoteException {
                MethodCollector.i(50620);
                boolean intercepted = iNotificationListener.interceptNotification(enabled);
                MethodCollector.o(50620);
                return intercepted;
            }

            @Override // com.ss.android.socialbase.downloader.depend.IRemoteNotificationListener
            public String getNotificationTag() throws RemoteException {
                MethodCollector.i(50621);
                String notificationTag = iNotificationListener.getNotificationTag();
                MethodCollector.o(50621);
                return notificationTag;
            }
        };
        MethodCollector.o(50646);
        return remoteNotificationListenerStub;
    }

    /**
     * Exposes a local INotificationClickHandler as a click-callback stub. Open, pause and retry
     * each return whatever boolean the local handler returns.
     */
    public static INotificationClickCallback toRemoteClickCallback(final INotificationClickHandler iNotificationClickHandler) {
        MethodCollector.i(50647);
        if (iNotificationClickHandler == null) {
            MethodCollector.o(50647);
            return null;
        }
        INotificationClickCallback.NotificationClickCallbackStub notificationClickCallbackStub = new INotificationClickCallback.NotificationClickCallbackStub() {
            @Override // com.ss.android.socialbase.downloader.depend.INotificationClickCallback
            public boolean onClickOpen(DownloadInfo downloadInfo) throws RemoteException {
                MethodCollector.i(50635);
                boolean result = iNotificationClickHandler.onClickOpen(downloadInfo);
                MethodCollector.o(50635);
                return result;
            }

            @Override // com.ss.android.socialbase.downloader.depend.INotificationClickCallback
            public boolean onClickPause(DownloadInfo downloadInfo) throws RemoteException {
                MethodCollector.i(50636);
                boolean result = iNotificationClickHandler.onClickPause(downloadInfo);
                MethodCollector.o(50636);
                return result;
            }

            @Override // com.ss.android.socialbase.downloader.depend.INotificationClickCallback
            public boolean onClickRetry(DownloadInfo downloadInfo) throws RemoteException {
                MethodCollector.i(50637);
                boolean result = iNotificationClickHandler.onClickRetry(downloadInfo);
                MethodCollector.o(50637);
                return result;
            }
        };
        MethodCollector.o(50647);
        return notificationClickCallbackStub;
    }

    /**
     * Wraps a remote click callback for local use. If the binder call for open, pause or retry
     * throws, the method prints the exception and returns false.
     */
    public static INotificationClickHandler toLocalClickCallback(final INotificationClickCallback iNotificationClickCallback) {
        MethodCollector.i(50664);
        if (iNotificationClickCallback == null) {
            MethodCollector.o(50664);
            return null;
        }
        INotificationClickHandler iNotificationClickHandler = new INotificationClickHandler() {
            @Override // com.ss.android.socialbase.downloader.depend.INotificationClickHandler
            public boolean onClickOpen(DownloadInfo downloadInfo) {
                MethodCollector.i(50577);
                try {
                    boolean result = iNotificationClickCallback.onClickOpen(downloadInfo);
                    MethodCollector.o(50577);
                    return result;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    MethodCollector.o(50577);
                    return false;
                }
            }

            @Override // com.ss.android.socialbase.downloader.depend.INotificationClickHandler
            public boolean onClickPause(DownloadInfo downloadInfo) {
                MethodCollector.i(50578);
                try {
                    boolean result = iNotificationClickCallback.onClickPause(downloadInfo);
                    MethodCollector.o(50578);
                    return result;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    MethodCollector.o(50578);
                    return false;
                }
            }

            @Override // com.ss.android.socialbase.downloader.depend.INotificationClickHandler
            public boolean onClickRetry(DownloadInfo downloadInfo) {
                MethodCollector.i(50579);
                try {
                    boolean result = iNotificationClickCallback.onClickRetry(downloadInfo);
                    MethodCollector.o(50579);
                    return result;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    MethodCollector.o(50579);
                    return false;
                }
            }
        };
        MethodCollector.o(50664);
        return iNotificationClickHandler;
    }

    /**
     * Exposes a local retry-delay calculator. The index and count pass through unchanged, and the
     * local delay is returned as is.
     */
    public static IRemoteRetryDelayTimeCalculator toRemoteRetryDelayTimeCalculator(final ILocalRetryDelayCalculator iLocalRetryDelayCalculator) {
        MethodCollector.i(50648);
        if (iLocalRetryDelayCalculator == null) {
            MethodCollector.o(50648);
            return null;
        }
        IRemoteRetryDelayTimeCalculator.RetryDelayTimeCalculatorStub retryDelayTimeCalculatorStub = new IRemoteRetryDelayTimeCalculator.RetryDelayTimeCalculatorStub() {
            @Override // com.ss.android.socialbase.downloader.depend.IRemoteRetryDelayTimeCalculator
            public long calculateRetryDelay(int index, int count) throws RemoteException {
                MethodCollector.i(50638);
                long retryDelay = iLocalRetryDelayCalculator.calculateRetryDelay(index, count);
                MethodCollector.o(50638);
                return retryDelay;
            }
        };
        MethodCollector.o(50648);
        return retryDelayTimeCalculatorStub;
    }

    /**
     * Wraps a remote retry-delay calculator. A RemoteException makes the delay 0L; for example,
     * index 2 of count 5 yields 0L whenever the remote call fails.
     */
    public static ILocalRetryDelayCalculator toLocalRetryDelayCalculator(final IRemoteRetryDelayTimeCalculator iRemoteRetryDelayTimeCalculator) {
        MethodCollector.i(50674);
        if (iRemoteRetryDelayTimeCalculator == null) {
            MethodCollector.o(50674);
            return null;
        }
        ILocalRetryDelayCalculator iLocalRetryDelayCalculator = new ILocalRetryDelayCalculator() {
            @Override // com.ss.android.socialbase.downloader.downloader.ILocalRetryDelayCalculator
            public long calculateRetryDelay(int index, int count) {
                MethodCollector.i(50617);
                try {
                    long retryDelay = iRemoteRetryDelayTimeCalculator.calculateRetryDelay(index, count);
                    MethodCollector.o(50617);
                    return retryDelay;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    MethodCollector.o(50617);
                    return 0L;
                }
            }
        };
        MethodCollector.o(50674);
        return iLocalRetryDelayCalculator;
    }

    /**
     * Wraps a remote DownloadForbiddenAidlCallback as a local DownloadForbiddenCallback.
     * hasCallback falls back to false when the binder call throws. toRemoteForbiddenHandler uses
     * this for callbacks that arrive from the other side.
     */
    public static com.ss.android.socialbase.downloader.depend.DownloadForbiddenCallback toTaskFilter(final DownloadForbiddenAidlCallback forbiddenAidlCallback) {
        MethodCollector.i(50651);
        if (forbiddenAidlCallback == null) {
            MethodCollector.o(50651);
            return null;
        }
        com.ss.android.socialbase.downloader.depend.DownloadForbiddenCallback downloadForbiddenCallback = new com.ss.android.socialbase.downloader.depend.DownloadForbiddenCallback() {
            @Override // com.ss.android.socialbase.downloader.depend.DownloadForbiddenCallback
            public boolean hasCallback() {
                MethodCollector.i(50642);
                try {
                    boolean result = forbiddenAidlCallback.hasCallback();
                    MethodCollector.o(50642);
                    return result;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    MethodCollector.o(50642);
                    return false;
                }
            }

            @Override // com.ss.android.socialbase.downloader.depend.DownloadForbiddenCallback
            public void onCallback(List<String> list) {
                MethodCollector.i(50641);
                try {
                    // The string list is forwarded as is. A failed delivery is printed and lost,
                    // with no retry.
                    forbiddenAidlCallback.onCallback(list);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                MethodCollector.o(50641);
            }
        };
        MethodCollector.o(50651);
        return downloadForbiddenCallback;
    }

    /**
     * Wraps a local DownloadForbiddenCallback in a stub so the remote side can query and invoke
     * it. toForbiddenHandler uses this before registering the callback remotely.
     */
    public static com.ss.android.socialbase.downloader.depend.DownloadForbiddenAidlCallback toRemoteTaskFilter(final com.ss.android.socialbase.downloader.depend.DownloadForbiddenCallback downloadForbiddenCallback) {
        MethodCollector.i(50669);
        if (downloadForbiddenCallback == null) {
            MethodCollector.o(50669);
            return null;
        }
        com.ss.android.socialbase.downloader.depend.DownloadForbiddenAidlCallback.ForbiddenCallbackStub forbiddenCallbackStub = new com.ss.android.socialbase.downloader.depend.DownloadForbiddenAidlCallback.ForbiddenCallbackStub() {
            @Override // com.ss.android.socialbase.downloader.depend.DownloadForbiddenAidlCallback
            public boolean hasCallback() {
                MethodCollector.i(50612);
                boolean result = downloadForbiddenCallback.hasCallback();
                MethodCollector.o(50612);
                return result;
            }

            @Override // com.ss.android.socialbase.downloader.depend.DownloadForbiddenAidlCallback
            public void onCallback(List<String> list) {
                MethodCollector.i(50611);
                downloadForbiddenCallback.onCallback(list);
                MethodCollector.o(50611);
            }
        };
        MethodCollector.o(50669);
        return forbiddenCallbackStub;
    }

    /**
     * Exposes a local disk space handler. The remote side's callback arrives as an
     * IRemoteVoidCallback and is wrapped with toVoidCallback, so the local handler can invoke
     * onNoDiskSpace back across the boundary.
     */
    public static IRemoteDiskSpaceHandler toRemoteDiskSpaceHandler(final IDiskSpaceHandler iDiskSpaceHandler) {
        MethodCollector.i(50652);
        if (iDiskSpaceHandler == null) {
            MethodCollector.o(50652);
            return null;
        }
        IRemoteDiskSpaceHandler.DiskSpaceHandlerStub diskSpaceHandlerStub = new IRemoteDiskSpaceHandler.DiskSpaceHandlerStub() {
            @Override // com.ss.android.socialbase.downloader.depend.IRemoteDiskSpaceHandler
            public boolean checkDiskSpace(long requiredBytes, long availableBytes, IRemoteVoidCallback iRemoteVoidCallback) throws RemoteException {
                MethodCollector.i(50643);
                // Both byte counts pass through unchanged. A null remote callback becomes null
                // through toVoidCallback before the local handler sees it.
                boolean handled = iDiskSpaceHandler.checkDiskSpace(requiredBytes, availableBytes, RemoteBridge.toVoidCallback(iRemoteVoidCallback));
                MethodCollector.o(50643);
                return handled;
            }
        };
        MethodCollector.o(50652);
        return diskSpaceHandlerStub;
    }

    /**
     * Inverse of toRemoteDiskSpaceHandler. The local VoidCallback is wrapped with
     * toRemoteVoidCallback before the remote call, and a RemoteException makes the check return
     * false.
     */
    public static IDiskSpaceHandler toDiskSpaceHandler(final IRemoteDiskSpaceHandler iRemoteDiskSpaceHandler) {
        MethodCollector.i(50672);
        if (iRemoteDiskSpaceHandler == null) {
            MethodCollector.o(50672);
            return null;
        }
        IDiskSpaceHandler iDiskSpaceHandler = new IDiskSpaceHandler() {
            @Override // com.ss.android.socialbase.downloader.depend.IDiskSpaceHandler
            public boolean checkDiskSpace(long requiredBytes, long availableBytes, VoidCallback voidCallback) {
                MethodCollector.i(50615);
                try {
                    boolean handled = iRemoteDiskSpaceHandler.checkDiskSpace(requiredBytes, availableBytes, RemoteBridge.toRemoteVoidCallback(voidCallback));
                    MethodCollector.o(50615);
                    return handled;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    MethodCollector.o(50615);
                    return false;
                }
            }
        };
        MethodCollector.o(50672);
        return iDiskSpaceHandler;
    }

    /**
     * Wraps a remote void callback. onNoDiskSpace is forwarded, and a binder failure is printed
     * and ignored, so the local caller never sees it.
     */
    public static VoidCallback toVoidCallback(final IRemoteVoidCallback iRemoteVoidCallback) {
        MethodCollector.i(50653);
        if (iRemoteVoidCallback == null) {
            MethodCollector.o(50653);
            return null;
        }
        VoidCallback voidCallback = new VoidCallback() {
            @Override // com.ss.android.socialbase.downloader.depend.VoidCallback
            public void onNoDiskSpace() {
                MethodCollector.i(50563);
                try {
                    iRemoteVoidCallback.onNoDiskSpace();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                MethodCollector.o(50563);
            }
        };
        MethodCollector.o(50653);
        return voidCallback;
    }

    /**
     * Exposes a local VoidCallback as a stub. No Handler is involved, so onNoDiskSpace runs on
     * whichever thread delivers the binder call.
     */
    public static IRemoteVoidCallback toRemoteVoidCallback(final VoidCallback voidCallback) {
        MethodCollector.i(50673);
        if (voidCallback == null) {
            MethodCollector.o(50673);
            return null;
        }
        IRemoteVoidCallback.VoidCallbackStub voidCallbackStub = new IRemoteVoidCallback.VoidCallbackStub() {
            @Override // com.ss.android.socialbase.downloader.depend.IRemoteVoidCallback
            public void onNoDiskSpace() throws RemoteException {
                MethodCollector.i(50616);
                voidCallback.onNoDiskSpace();
                MethodCollector.o(50616);
            }
        };
        MethodCollector.o(50673);
        return voidCallbackStub;
    }

    /**
     * Exposes a local process callback. The code and value pair is forwarded unchanged on the
     * receiving binder thread.
     */
    public static IRemoteProcessCallback toRemoteProcessCallback(final IProcessCallback iProcessCallback) {
        MethodCollector.i(50670);
        if (iProcessCallback == null) {
            MethodCollector.o(50670);
            return null;
        }
        IRemoteProcessCallback.ProcessCallbackStub processCallbackStub = new IRemoteProcessCallback.ProcessCallbackStub() {
            @Override // com.ss.android.socialbase.downloader.depend.IRemoteProcessCallback
            public void callback(int code, int value) {
                MethodCollector.i(50613);
                iProcessCallback.callback(code, value);
                MethodCollector.o(50613);
            }
        };
        MethodCollector.o(50670);
        return processCallbackStub;
    }

    /**
     * Wraps a remote process callback. A RemoteException is printed and not rethrown, so the local
     * caller gets no sign of a failed delivery.
     */
    public static IProcessCallback toProcessCallback(final IRemoteProcessCallback iRemoteProcessCallback) {
        MethodCollector.i(50671);
        if (iRemoteProcessCallback == null) {
            MethodCollector.o(50671);
            return null;
        }
        IProcessCallback iProcessCallback = new IProcessCallback() {
            @Override // com.ss.android.socialbase.downloader.depend.IProcessCallback
            public void callback(int code, int value) {
                MethodCollector.i(50614);
                try {
                    iRemoteProcessCallback.callback(code, value);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                MethodCollector.o(50614);
            }
        };
        MethodCollector.o(50671);
        return iProcessCallback;
    }

    public static com.ss.android.socialbase.downloader.depend.IRemoteDownloadDepend toRemoteDownloadDepend(final IDownloadDepend iDownloadDepend) {
        MethodCollector.i(50654);
        if (iDownloadDepend == null) {
            MethodCollector.o(50654);
            return null;
        }
        com.ss.android.socialbase.downloader.depend.IRemoteDownloadDepend.RemoteDownloadDependStub remoteDownloadDependStub = new com.ss.android.socialbase.downloader.depend.IRemoteDownloadDepend.RemoteDownloadDependStub() {
            @Override // com.ss.android.socialbase.downloader.depend.IRemoteDownloadDepend
            public void monitorLogSend(DownloadInfo downloadInfo, BaseException baseException, int status) throws RemoteException {
                MethodCollector.i(50564);
                iDownloadDepend.monitorLogSend(downloadInfo, baseException, status);
                MethodCollector.o(50564);
            }
        };
        MethodCollector.o(50654);
        return remoteDownloadDependStub;
    }

    /**
     * Exposes a local DownloadTask through a RemoteDownloadTask stub. Nothing is converted up
     * front: each getter converts the task's current value when called, so later changes to the
     * task are visible and every call builds a new wrapper.
     */
    public static RemoteDownloadTask toRemoteDownloadTask(final DownloadTask downloadTask) {
        MethodCollector.i(50644);
        if (downloadTask == null) {
            MethodCollector.o(50644);
            return null;
        }
        // These getters hold no lock and read downloadTask directly each time. They run on
        // whichever binder thread receives the request.
        RemoteDownloadTask.RemoteDownloadTaskStub remoteDownloadTaskStub = new RemoteDownloadTask.RemoteDownloadTaskStub() {
            @Override // com.ss.android.socialbase.downloader.model.RemoteDownloadTask
            public com.ss.android.socialbase.downloader.depend.IRemoteDownloadListener getSingleDownloadListener(int type) throws RemoteException {
                MethodCollector.i(50549);
                // The postToMainThread flag is true for every type except SUB. MAIN and
                // NOTIFICATION listeners have their events posted to mMainThreadHandler, while SUB
                // listeners are called on the binder thread; for example, type equal to
                // SUB.ordinal() gives false.
                IRemoteDownloadListener remoteDownloadListener = RemoteBridge.toRemoteDownloadListener(downloadTask.getSingleDownloadListener(DownloadUtils.getListenerType(type)), type != DownloadListenerType.SUB.ordinal());
                MethodCollector.o(50549);
                return remoteDownloadListener;
            }

            @Override // com.ss.android.socialbase.downloader.model.RemoteDownloadTask
            public com.ss.android.socialbase.downloader.depend.IRemoteDownloadListener getDownloadListenerByIndex(int type, int index) throws RemoteException {
                MethodCollector.i(50551);
                // Follows the same thread rule as getSingleDownloadListener. A null listener from
                // the task converts to a null stub, which addDownloadListeners then skips.
                IRemoteDownloadListener remoteDownloadListener = RemoteBridge.toRemoteDownloadListener(downloadTask.getDownloadListenerByIndex(DownloadUtils.getListenerType(type), index), type != DownloadListenerType.SUB.ordinal());
                MethodCollector.o(50551);
                return remoteDownloadListener;
            }

            @Override // com.ss.android.socialbase.downloader.model.RemoteDownloadTask
            public int getDownloadListenerSize(int type) throws RemoteException {
                MethodCollector.i(50550);
                // The count is read from the task at call time. addDownloadListeners on the other
                // side re-reads it on every loop iteration.
                int downloadListenerSize = downloadTask.getDownloadListenerSize(DownloadUtils.getListenerType(type));
                MethodCollector.o(50550);
                return downloadListenerSize;
            }

            @Override // com.ss.android.socialbase.downloader.model.RemoteDownloadTask
            public DownloadInfo getDownloadInfo() throws RemoteException {
                MethodCollector.i(50547);
                DownloadInfo downloadInfo = downloadTask.getDownloadInfo();
                MethodCollector.o(50547);
                return downloadInfo;
            }

            @Override // com.ss.android.socialbase.downloader.model.RemoteDownloadTask
            public IRemoteChunkCntCalculator getChunkStrategy() throws RemoteException {
                MethodCollector.i(50548);
                // This getter and those after it each convert one dependency with the matching
                // local-to-remote converter, returning null when the task has none set.
                IRemoteChunkCntCalculator remoteChunkStrategy = RemoteBridge.toRemoteChunkStrategy(downloadTask.getChunkStrategy());
                MethodCollector.o(50548);
                return remoteChunkStrategy;
            }

            @Override // com.ss.android.socialbase.downloader.model.RemoteDownloadTask
            public IRemoteNotificationListener getNotificationEventListener() throws RemoteException {
                MethodCollector.i(50552);
                IRemoteNotificationListener iRemoteNotificationListenerToRemoteNotificationListener = RemoteBridge.toRemoteNotificationListener(downloadTask.getNotificationEventListener());
                MethodCollector.o(50552);
                return iRemoteNotificationListenerToRemoteNotificationListener;
            }

            @Override // com.ss.android.socialbase.downloader.model.RemoteDownloadTask
            public INotificationClickCallback getNotificationClickCallback() throws RemoteException {
                MethodCollector.i(50553);
                INotificationClickCallback iNotificationClickCallbackToRemoteClickCallback = RemoteBridge.toRemoteClickCallback(downloadTask.getNotificationClickCallback());
                MethodCollector.o(50553);
                return iNotificationClickCallbackToRemoteClickCallback;
            }

            @Override // com.ss.android.socialbase.downloader.model.RemoteDownloadTask
            public com.ss.android.socialbase.downloader.depend.IRemoteInterceptor getInterceptor() throws RemoteException {
                MethodCollector.i(50554);
                com.ss.android.socialbase.downloader.depend.IRemoteInterceptor iRemoteInterceptorRemoteInterceptor = RemoteBridge.toRemoteInterceptor(downloadTask.getInterceptor());
                MethodCollector.o(50554);
                return iRemoteInterceptorRemoteInterceptor;
            }

            @Override // com.ss.android.socialbase.downloader.model.RemoteDownloadTask
            public com.ss.android.socialbase.downloader.depend.IRemoteDownloadDepend getDepend() throws RemoteException {
                MethodCollector.i(50555);
                com.ss.android.socialbase.downloader.depend.IRemoteDownloadDepend iRemoteDownloadDependRemoteDownloadDepend = RemoteBridge.toRemoteDownloadDepend(downloadTask.getDepend());
                MethodCollector.o(50555);
                return iRemoteDownloadDependRemoteDownloadDepend;
            }

            @Override // com.ss.android.socialbase.downloader.model.RemoteDownloadTask
            public com.ss.android.socialbase.downloader.depend.IRemoteForbiddenHandler getForbiddenHandler() throws RemoteException {
                MethodCollector.i(50557);
                com.ss.android.socialbase.downloader.depend.IRemoteForbiddenHandler iRemoteForbiddenHandlerRemoteForbiddenHandler = RemoteBridge.toRemoteForbiddenHandler(downloadTask.getForbiddenHandler());
                MethodCollector.o(50557);
                return iRemoteForbiddenHandlerRemoteForbiddenHandler;
            }

            @Override // com.ss.android.socialbase.downloader.model.RemoteDownloadTask
            public IRemoteRetryDelayTimeCalculator getRetryDelayTimeCalculator() throws RemoteException {
                MethodCollector.i(50558);
                IRemoteRetryDelayTimeCalculator iRemoteRetryDelayTimeCalculatorToRemoteRetryDelayTimeCalculator = RemoteBridge.toRemoteRetryDelayTimeCalculator(downloadTask.getRetryDelayTimeCalculator());
                MethodCollector.o(50558);
                return iRemoteRetryDelayTimeCalculatorToRemoteRetryDelayTimeCalculator;
            }

            @Override // com.ss.android.socialbase.downloader.model.RemoteDownloadTask
            public IRemoteDiskSpaceHandler getDiskSpaceHandler() throws RemoteException {
                MethodCollector.i(50559);
                IRemoteDiskSpaceHandler iRemoteDiskSpaceHandlerRemoteDiskSpaceHandler = RemoteBridge.toRemoteDiskSpaceHandler(downloadTask.getDiskSpaceHandler());
                MethodCollector.o(50559);
                return iRemoteDiskSpaceHandlerRemoteDiskSpaceHandler;
            }

            @Override // com.ss.android.socialbase.downloader.model.RemoteDownloadTask
            public IRemoteMonitorDepend getMonitorDepend() throws RemoteException {
                MethodCollector.i(50556);
                IRemoteMonitorDepend iRemoteMonitorDependToRemoteMonitorDepend = RemoteBridge.toRemoteMonitorDepend(downloadTask.getMonitorDepend());
                MethodCollector.o(50556);
                return iRemoteMonitorDependToRemoteMonitorDepend;
            }

            @Override // com.ss.android.socialbase.downloader.model.RemoteDownloadTask
            public com.ss.android.socialbase.downloader.depend.IRemoteFileUriProvider getFileUriProvider() throws RemoteException {
                MethodCollector.i(50560);
                com.ss.android.socialbase.downloader.depend.IRemoteFileUriProvider iRemoteFileUriProviderRemoteFileUriProvider = RemoteBridge.toRemoteFileUriProvider(downloadTask.getFileUriProvider());
                MethodCollector.o(50560);
                return iRemoteFileUriProviderRemoteFileUriProvider;
            }

            @Override // com.ss.android.socialbase.downloader.model.RemoteDownloadTask
            public int getDownloadCompleteHandlerSize() throws RemoteException {
                MethodCollector.i(50561);
                // getDownloadCompleteHandlers() is dereferenced directly, so this getter expects
                // the task to supply a list, possibly empty, rather than null.
                int size = downloadTask.getDownloadCompleteHandlers().size();
                MethodCollector.o(50561);
                return size;
            }

            @Override // com.ss.android.socialbase.downloader.model.RemoteDownloadTask
            public DownloadCompleteAidlHandler getDownloadCompleteHandlerByIndex(int index) throws RemoteException {
                MethodCollector.i(50562);
                // Handlers are converted one at a time by index. This matches addCompleteHandlers,
                // which asks for indices 0 up to the size minus 1.
                DownloadCompleteAidlHandler downloadCompleteAidlHandlerRemoteCompleteHandler = RemoteBridge.toRemoteCompleteHandler(downloadTask.getDownloadCompleteHandlerByIndex(index));
                MethodCollector.o(50562);
                return downloadCompleteAidlHandlerRemoteCompleteHandler;
            }
        };
        MethodCollector.o(50644);
        return remoteDownloadTaskStub;
    }

    /**
     * Wraps a remote completion handler. Unlike most wrappers here, notifyComplete does not
     * swallow a RemoteException: it rethrows it as a BaseException. interceptComplete returns
     * false when the binder call fails.
     */
    public static DownloadCompleteCallback toCompleteHandler(final DownloadCompleteAidlHandler downloadCompleteAidlHandler) {
        MethodCollector.i(50662);
        if (downloadCompleteAidlHandler == null) {
            MethodCollector.o(50662);
            return null;
        }
        DownloadCompleteCallback downloadCompleteCallback = new DownloadCompleteCallback() {
            @Override // com.ss.android.socialbase.downloader.depend.DownloadCompleteCallback
            public void notifyComplete(DownloadInfo downloadInfo) throws BaseException {
                MethodCollector.i(50573);
                try {
                    downloadCompleteAidlHandler.notifyComplete(downloadInfo);
                    MethodCollector.o(50573);
                } catch (RemoteException e) {
                    // The code passed is 1008, and the RemoteException is kept as the cause, so
                    // its stack trace stays reachable from the BaseException.
                    BaseException baseException = new BaseException(1008, e);
                    MethodCollector.o(50573);
                    throw baseException;
                }
            }

            @Override // com.ss.android.socialbase.downloader.depend.DownloadCompleteCallback
            public boolean interceptComplete(DownloadInfo downloadInfo) {
                MethodCollector.i(50574);
                try {
                    boolean intercepted = downloadCompleteAidlHandler.interceptComplete(downloadInfo);
                    MethodCollector.o(50574);
                    return intercepted;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    MethodCollector.o(50574);
                    return false;
                }
            }
        };
        MethodCollector.o(50662);
        return downloadCompleteCallback;
    }

    /**
     * Exposes a local completion callback as a stub. The stub method declares only
     * RemoteException, so a BaseException from notifyComplete leaves it wrapped in an unchecked
     * IllegalArgumentException with the original as cause.
     */
    public static DownloadCompleteAidlHandler toRemoteCompleteHandler(final DownloadCompleteCallback downloadCompleteCallback) {
        MethodCollector.i(50663);
        if (downloadCompleteCallback == null) {
            MethodCollector.o(50663);
            return null;
        }
        DownloadCompleteAidlHandler.CompleteStub completeStub = new DownloadCompleteAidlHandler.CompleteStub() {
            @Override // com.ss.android.socialbase.downloader.depend.DownloadCompleteAidlHandler
            public void notifyComplete(DownloadInfo downloadInfo) throws RemoteException {
                MethodCollector.i(50575);
                try {
                    downloadCompleteCallback.notifyComplete(downloadInfo);
                    MethodCollector.o(50575);
                } catch (BaseException e) {
                    IllegalArgumentException illegalArgumentException = new IllegalArgumentException(e);
                    MethodCollector.o(50575);
                    throw illegalArgumentException;
                }
            }

            @Override // com.ss.android.socialbase.downloader.depend.DownloadCompleteAidlHandler
            public boolean interceptComplete(DownloadInfo downloadInfo) throws RemoteException {
                MethodCollector.i(50576);
                // interceptComplete has no catch, so anything the local callback throws leaves
                // this stub method unwrapped.
                boolean intercepted = downloadCompleteCallback.interceptComplete(downloadInfo);
                MethodCollector.o(50576);
                return intercepted;
            }
        };
        MethodCollector.o(50663);
        return completeStub;
    }
}
