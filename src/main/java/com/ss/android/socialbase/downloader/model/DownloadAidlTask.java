/*
 * Defines a binder interface through which one process asks a download task for its DownloadInfo,
 * two int values and a set of handler and callback objects, most of which travel back as binders.
 * DownloadAidlTaskStub is the serving side: a Binder whose onTransact decodes a transaction code,
 * calls the matching abstract getter on itself and writes the result into the reply. Its private
 * proxy is the calling side: each method packs the interface token and arguments into a Parcel,
 * sends them under the same code through transact, and unpacks the reply in the same layout.
 * asInterface chooses between the local stub object and a new proxy, so callers use one type
 * whichever side they hold.
 */
package com.ss.android.socialbase.downloader.model;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.socialbase.downloader.depend.DiskCache2;
import com.ss.android.socialbase.downloader.depend.DownloadAidlMonitorDepend;
import com.ss.android.socialbase.downloader.depend.DownloadCompleteAidlHandler;
import com.ss.android.socialbase.downloader.depend.DownloadDiskSpaceAidlHandler;
import com.ss.android.socialbase.downloader.depend.DownloadForbiddenAidlHandler;
import com.ss.android.socialbase.downloader.depend.IChunkCntCalculator;
import com.ss.android.socialbase.downloader.depend.IDownloadAnalyzer;
import com.ss.android.socialbase.downloader.depend.IDownloadConfigHandler;
import com.ss.android.socialbase.downloader.depend.IDownloadEventHandler;
import com.ss.android.socialbase.downloader.depend.IDownloadTaskHandler;
import com.ss.android.socialbase.downloader.depend.INotificationClickCallback;
import com.ss.android.socialbase.downloader.depend.IRetryDelayTimeCalculator;

/**
 * The proxy numbers the getters 1 to 16 in the order they are declared here, and onTransact maps
 * the same numbers back to the same getters, so reordering, inserting or removing a method means
 * changing the code in both places together. Every method declares RemoteException because a call
 * may cross into another process and fail there.
 */
public interface DownloadAidlTask extends IInterface {
    /**
     * 获取DownloadInfo
     */
    DownloadInfo getDownloadInfo() throws RemoteException ;

    /**
     * 获取块计数计算器
     */
    IChunkCntCalculator getChunkCntCalculator() throws RemoteException ;

    /**
     * 获取下载状态
     */
    int getTaskStatus(int status) throws RemoteException ;

    /**
     * 获取磁盘缓存
     */
    DiskCache2 getDiskCache(final int offset, final int length) throws RemoteException ;

    /**
     * 获取磁盘缓存
     */
    DiskCache2 getDiskCache(final int offset) throws RemoteException ;

    /**
     * 获取事件处理器
     */
    IDownloadEventHandler getEventHandler() throws RemoteException ;

    /**
     * 获取通知点击回调
     */
    INotificationClickCallback getNotificationClickCallback() throws RemoteException ;


    /**
     * 获取下载状态处理器
     */
    IDownloadTaskHandler getDownloadStatusHandler() throws RemoteException ;

    /**
     * 获取下载配置处理器
     */
    IDownloadConfigHandler getDownloadConfigHandler() throws RemoteException ;

    /**
     * 获取下载禁止处理器
     */
    DownloadForbiddenAidlHandler getForbiddenHandler() throws RemoteException ;

    /**
     * 获取重试等待时间计算器
     */
    IRetryDelayTimeCalculator getRetryDelayTimeCalculator() throws RemoteException ;

    /**
     * 获取磁盘空间处理器
     */
    DownloadDiskSpaceAidlHandler getDiskSpaceHandler() throws RemoteException ;

    /**
     * 获取监控回调
     */
    DownloadAidlMonitorDepend getMonitorDepend() throws RemoteException ;

    /**
     * 获取下载分析器
     */
    IDownloadAnalyzer getDownloadAnalyzer() throws RemoteException ;

    /**
     * 获取下载自定义标志
     */
    int getTaskFlag() throws RemoteException ;

    /**
     * 获取下载完成处理器
     */
    DownloadCompleteAidlHandler getCompleteHandler(final int taskId) throws RemoteException ;

    /**
     * Subclasses supply the sixteen getters; onTransact runs them in the process that owns this
     * object whenever a proxy elsewhere sends a transaction to it.
     */
    abstract class DownloadAidlTaskStub extends Binder implements DownloadAidlTask {
        /**
         * Created only by asInterface, when the binder does not belong to a local stub.
         */
        private static  class DownloadAidlTaskProxy implements DownloadAidlTask {
            /**
             * Fallback target used by every proxy method when transact returns false; while it is
             * null, the methods read the reply whatever transact returned.
             */
            public static DownloadAidlTask sDefaultImpl;
            /**
             * The binder given to asInterface; every call is sent through it and asBinder hands it
             * back, so passing this proxy on to another parcel passes the remote object itself.
             */
            private IBinder mRemote;

            DownloadAidlTaskProxy(IBinder binder) {
                mRemote = binder;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder rather than this, because the proxy is only a local
                // wrapper and cannot be sent across processes itself.
                return mRemote;
            }

            @Override
            public DownloadInfo getDownloadInfo() throws RemoteException {
                // Opens a trace pair with this id; the matching MethodCollector.o call sits in the
                // finally block, so the pair stays balanced even when transact or readException
                // throws.
                MethodCollector.i(49726);
                // Both parcels come from a shared pool and go back in the finally block, so the
                // result must be fully read out of reply before the method returns, as it is here.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                DownloadInfo result = null;
                try {
                    // The stub's enforceInterface reads this token first and rejects the call if
                    // it differs, so the string must match the descriptor used in the stub's
                    // constructor and onTransact exactly.
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    // Flags 0 makes a blocking two-way call that waits for the remote onTransact
                    // to fill reply. The reply is read when transact succeeds or when no default
                    // implementation is set; only a false result with sDefaultImpl set sends the
                    // call to that object instead, for example when the remote side does not
                    // handle code 1.
                    if (mRemote.transact(1, data, reply, 0) || DownloadAidlTaskStub.getDefaultImpl() == null) {
                        // Rethrows an exception the remote side wrote in place of
                        // writeNoException; it must come before the payload read, because that
                        // header precedes the data in the reply.
                        reply.readException();
                        // The stub writes 1 followed by the DownloadInfo fields, or just 0 for a
                        // null result; when the remote getter returns null, 0 is read here and
                        // result stays null.
                        if (reply.readInt() != 0) {
                            // Reads the fields back in the order the stub's writeToParcel call
                            // wrote them into the reply.
                            result = DownloadInfo.CREATOR.createFromParcel(reply);
                        }
                    } else {
                        // Local fallback call; no parcel is read, but the finally block still
                        // recycles both.
                        result = DownloadAidlTaskStub.getDefaultImpl().getDownloadInfo();
                    }
                    return result;
                } finally {
                    // Runs on success and on exception, so pooled parcels are returned even if the
                    // remote call fails.
                    reply.recycle();
                    data.recycle();
                    MethodCollector.o(49726);
                }
            }
            
            @Override
            public IChunkCntCalculator getChunkCntCalculator() throws RemoteException {
                MethodCollector.i(49727);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IChunkCntCalculator result = null;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    // Code 2 carries only the token; the stub answers with a binder, not a
                    // parcelable.
                    if (mRemote.transact(2, data, reply, 0) || DownloadAidlTaskStub.getDefaultImpl() == null) {
                        reply.readException();
                        // The binder read here is the one the stub wrote for code 2, possibly
                        // null; the calculator stub's asInterface turns it into a local object or
                        // a proxy for the remote one.
                        result = IChunkCntCalculator.ChunkCntCalculatorStub.asInterface(reply.readStrongBinder());
                    } else {
                        result = DownloadAidlTaskStub.getDefaultImpl().getChunkCntCalculator();
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodCollector.o(49727);
                }
            }
            
            @Override
            public int getTaskStatus(int status) throws RemoteException {
                MethodCollector.i(49728);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result = 0;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    // The argument follows the token, which is where case 3 of onTransact reads
                    // it; calling getTaskStatus(5) sends the int 5 and gets back whatever int the
                    // remote getter returns for 5.
                    data.writeInt(status);
                    if (mRemote.transact(3, data, reply, 0) || DownloadAidlTaskStub.getDefaultImpl() == null) {
                        reply.readException();
                        // A plain int with no presence flag, written by case 3 straight after
                        // writeNoException.
                        result = reply.readInt();
                    } else {
                        result = DownloadAidlTaskStub.getDefaultImpl().getTaskStatus(status);
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodCollector.o(49728);
                }
            }
            
            @Override
            public DiskCache2 getDiskCache(final int offset, final int length) throws RemoteException {
                MethodCollector.i(49729);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                DiskCache2 result = null;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    // Offset goes first and length second; case 4 reads two ints left to right, so
                    // getDiskCache(100, 4096) reaches the remote getter as offset 100 and length
                    // 4096.
                    data.writeInt(offset);
                    data.writeInt(length);
                    // The two getDiskCache overloads differ on the wire only by code: 4 for offset
                    // and length, 5 for offset alone.
                    if (mRemote.transact(4, data, reply, 0) || DownloadAidlTaskStub.getDefaultImpl() == null) {
                        reply.readException();
                        // Built from the returned binder the same way as the other handler
                        // results.
                        result = DiskCache2.DiskCache2Stub.asInterface(reply.readStrongBinder());
                    } else {
                        result = DownloadAidlTaskStub.getDefaultImpl().getDiskCache(offset, length);
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodCollector.o(49729);
                }
            }
            
            @Override
            public DiskCache2 getDiskCache(final int offset) throws RemoteException {
                MethodCollector.i(49730);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                DiskCache2 result = null;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    data.writeInt(offset);
                    // Code 5 sends a single int, which case 5 passes as the only argument of the
                    // one-argument overload.
                    if (mRemote.transact(5, data, reply, 0) || DownloadAidlTaskStub.getDefaultImpl() == null) {
                        reply.readException();
                        result = DiskCache2.DiskCache2Stub.asInterface(reply.readStrongBinder());
                    } else {
                        result = DownloadAidlTaskStub.getDefaultImpl().getDiskCache(offset);
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodCollector.o(49730);
                }
            }
            
            @Override
            public IDownloadEventHandler getEventHandler() throws RemoteException {
                MethodCollector.i(49731);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IDownloadEventHandler result = null;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    // Code 6 sends no arguments; the event handler comes back as a binder and is
                    // wrapped by its own stub's asInterface.
                    if (mRemote.transact(6, data, reply, 0) || DownloadAidlTaskStub.getDefaultImpl() == null) {
                        reply.readException();
                        result = IDownloadEventHandler.EventHandlerStub.asInterface(reply.readStrongBinder());
                    } else {
                        result = DownloadAidlTaskStub.getDefaultImpl().getEventHandler();
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodCollector.o(49731);
                }
            }
            
            @Override
            public INotificationClickCallback getNotificationClickCallback() throws RemoteException {
                MethodCollector.i(49732);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                INotificationClickCallback result = null;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    // Code 7, answered with the notification click callback as a binder.
                    if (mRemote.transact(7, data, reply, 0) || DownloadAidlTaskStub.getDefaultImpl() == null) {
                        reply.readException();
                        result = INotificationClickCallback.NotificationClickCallbackStub.asInterface(reply.readStrongBinder());
                    } else {
                        result = DownloadAidlTaskStub.getDefaultImpl().getNotificationClickCallback();
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodCollector.o(49732);
                }
            }
            
            @Override
            public IDownloadTaskHandler getDownloadStatusHandler() throws RemoteException {
                MethodCollector.i(49733);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IDownloadTaskHandler result = null;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    // Code 8 is served by getDownloadStatusHandler and the result is wrapped as an
                    // IDownloadTaskHandler.
                    if (mRemote.transact(8, data, reply, 0) || DownloadAidlTaskStub.getDefaultImpl() == null) {
                        reply.readException();
                        result = IDownloadTaskHandler.DownloadTaskHandlerStub.asInterface(reply.readStrongBinder());
                    } else {
                        result = DownloadAidlTaskStub.getDefaultImpl().getDownloadStatusHandler();
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodCollector.o(49733);
                }
            }
            
            @Override
            public IDownloadConfigHandler getDownloadConfigHandler() throws RemoteException {
                MethodCollector.i(49734);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IDownloadConfigHandler result = null;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    // Code 9, returning the config handler as a binder.
                    if (mRemote.transact(9, data, reply, 0) || DownloadAidlTaskStub.getDefaultImpl() == null) {
                        reply.readException();
                        result = IDownloadConfigHandler.ConfigHandlerStub.asInterface(reply.readStrongBinder());
                    } else {
                        result = DownloadAidlTaskStub.getDefaultImpl().getDownloadConfigHandler();
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodCollector.o(49734);
                }
            }
            
            @Override
            public DownloadForbiddenAidlHandler getForbiddenHandler() throws RemoteException {
                MethodCollector.i(49735);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                DownloadForbiddenAidlHandler result = null;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    // Code 10, returning the forbidden handler as a binder.
                    if (mRemote.transact(10, data, reply, 0) || DownloadAidlTaskStub.getDefaultImpl() == null) {
                        reply.readException();
                        result = DownloadForbiddenAidlHandler.ForbiddenHandlerStub.asInterface(reply.readStrongBinder());
                    } else {
                        result = DownloadAidlTaskStub.getDefaultImpl().getForbiddenHandler();
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodCollector.o(49735);
                }
            }
            
            @Override
            public IRetryDelayTimeCalculator getRetryDelayTimeCalculator() throws RemoteException {
                MethodCollector.i(49736);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IRetryDelayTimeCalculator result = null;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    // Code 11, returning the retry delay time calculator as a binder.
                    if (mRemote.transact(11, data, reply, 0) || DownloadAidlTaskStub.getDefaultImpl() == null) {
                        reply.readException();
                        result = IRetryDelayTimeCalculator.RetryDelayTimeCalculatorStub.asInterface(reply.readStrongBinder());
                    } else {
                        result = DownloadAidlTaskStub.getDefaultImpl().getRetryDelayTimeCalculator();
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodCollector.o(49736);
                }
            }
            
            @Override
            public DownloadDiskSpaceAidlHandler getDiskSpaceHandler() throws RemoteException {
                MethodCollector.i(49737);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                DownloadDiskSpaceAidlHandler result = null;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    // Code 12, returning the disk space handler as a binder.
                    if (mRemote.transact(12, data, reply, 0) || DownloadAidlTaskStub.getDefaultImpl() == null) {
                        reply.readException();
                        result = DownloadDiskSpaceAidlHandler.DiskSpaceHandlerStub.asInterface(reply.readStrongBinder());
                    } else {
                        result = DownloadAidlTaskStub.getDefaultImpl().getDiskSpaceHandler();
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodCollector.o(49737);
                }
            }

            @Override
            public DownloadAidlMonitorDepend getMonitorDepend() throws RemoteException {
                MethodCollector.i(49738);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                DownloadAidlMonitorDepend result = null;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    // Code 13, returning the monitor object as a binder through its MonitorStub.
                    if (mRemote.transact(13, data, reply, 0) || DownloadAidlTaskStub.getDefaultImpl() == null) {
                        reply.readException();
                        result = DownloadAidlMonitorDepend.MonitorStub.asInterface(reply.readStrongBinder());
                    } else {
                        result = DownloadAidlTaskStub.getDefaultImpl().getMonitorDepend();
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodCollector.o(49738);
                }
            }
            
            @Override
            public IDownloadAnalyzer getDownloadAnalyzer() throws RemoteException {
                MethodCollector.i(49739);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                IDownloadAnalyzer result = null;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    // Code 14, returning the analyzer as a binder.
                    if (mRemote.transact(14, data, reply, 0) || DownloadAidlTaskStub.getDefaultImpl() == null) {
                        reply.readException();
                        result = IDownloadAnalyzer.DownloadAnalyzerStub.asInterface(reply.readStrongBinder());
                    } else {
                        result = DownloadAidlTaskStub.getDefaultImpl().getDownloadAnalyzer();
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodCollector.o(49739);
                }
            }

            @Override
            public int getTaskFlag() throws RemoteException {
                MethodCollector.i(49740);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int result = 0;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    // Code 15 is the second int-valued call; unlike code 3 it sends no argument
                    // after the token.
                    if (mRemote.transact(15, data, reply, 0) || DownloadAidlTaskStub.getDefaultImpl() == null) {
                        reply.readException();
                        result = reply.readInt();
                    } else {
                        result = DownloadAidlTaskStub.getDefaultImpl().getTaskFlag();
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodCollector.o(49740);
                }
            }
            
            @Override
            public DownloadCompleteAidlHandler getCompleteHandler(final int taskId) throws RemoteException {
                MethodCollector.i(49741);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                DownloadCompleteAidlHandler result = null;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
                    // The task id is the only argument and case 16 reads it back as a single int.
                    data.writeInt(taskId);
                    if (mRemote.transact(16, data, reply, 0) || DownloadAidlTaskStub.getDefaultImpl() == null) {
                        reply.readException();
                        // A null binder from the stub reaches CompleteStub.asInterface just as any
                        // other returned binder does.
                        result = DownloadCompleteAidlHandler.CompleteStub.asInterface(reply.readStrongBinder());
                    } else {
                        result = DownloadAidlTaskStub.getDefaultImpl().getCompleteHandler(taskId);
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                    MethodCollector.o(49741);
                }
            }
        }
        
        public DownloadAidlTaskStub() {
            // Registers this object under the descriptor, which lets queryLocalInterface on this
            // binder return it, so asInterface in the same process hands back the stub itself and
            // skips the parcel round trip.
            this.attachInterface(this, "com.ss.android.socialbase.downloader.model.DownloadAidlTask");
        }
        
        public static DownloadAidlTask asInterface(final IBinder binder) {
            // A null binder gives a null interface rather than a proxy that would fail on its
            // first call.
            if (binder == null) {
                return null;
            }
            // queryLocalInterface finds an object only when the binder is a local Binder that
            // attached this descriptor; the instanceof check guards the cast in case it attached
            // an unrelated type.
            final IInterface queryLocalInterface = binder.queryLocalInterface("com.ss.android.socialbase.downloader.model.DownloadAidlTask");
            if (queryLocalInterface != null && queryLocalInterface instanceof DownloadAidlTask) {
                return (DownloadAidlTask)queryLocalInterface;
            }
            // A fresh proxy is built on each call, so two calls with the same binder give
            // different proxy objects over the same remote.
            return new DownloadAidlTaskProxy(binder);
        }
        
        /**
         * Read by every proxy method to decide whether a false transact result falls back to a
         * local object.
         */
        public static DownloadAidlTask getDefaultImpl() {
            return DownloadAidlTaskProxy.sDefaultImpl;
        }
        
        @Override
        public IBinder asBinder() {
            // The stub is its own binder, so it can be written into a parcel directly.
            return this;
        }
        
        @Override
        public boolean onTransact(int n, final Parcel data, final Parcel reply, int flags) throws RemoteException {
            final String descriptor = "com.ss.android.socialbase.downloader.model.DownloadAidlTask";
            // 1598968902 is the interface descriptor query
            if (n == 1598968902) {
                // Answered before the switch and without enforceInterface, because this query
                // carries no interface token in data.
                reply.writeString(descriptor);
                return true;
            }
            switch (n) {
                default:
                    // Codes not listed go to Binder's own handling, which deals with the
                    // framework's reserved codes and reports other codes as unhandled; the
                    // position of default in the switch does not affect which case matches.
                    return super.onTransact(n, data, reply, flags);
                case 16:
                    // Reads and checks the token the proxy wrote; it has to be the first read
                    // because the arguments come after it in data.
                    data.enforceInterface(descriptor);
                    // n is reused to hold the task id once the code is no longer needed.
                    n = data.readInt();
                    final DownloadCompleteAidlHandler completeHandler = this.getCompleteHandler(n);
                    // Written only after the getter returns, so the exception header always
                    // precedes the binder the proxy reads next.
                    reply.writeNoException();
                    IBinder completeHandlerBinder;
                    // A null handler is sent as a null binder instead of calling asBinder on null.
                    if (completeHandler != null) {
                        completeHandlerBinder = completeHandler.asBinder();
                    }
                    else {
                        completeHandlerBinder = null;
                    }
                    reply.writeStrongBinder(completeHandlerBinder);
                    return true;
                case 15:
                    data.enforceInterface(descriptor);
                    // n now holds the flag value returned by the getter, written as the only
                    // payload int.
                    n = this.getTaskFlag();
                    reply.writeNoException();
                    reply.writeInt(n);
                    return true;
                case 14:
                    data.enforceInterface(descriptor);
                    // Same layout as the other handler cases: header, then one binder or null.
                    final IDownloadAnalyzer downloadAnalyzer = this.getDownloadAnalyzer();
                    reply.writeNoException();
                    IBinder analyzerBinder;
                    if (downloadAnalyzer != null) {
                        analyzerBinder = downloadAnalyzer.asBinder();
                    }
                    else {
                        analyzerBinder = null;
                    }
                    reply.writeStrongBinder(analyzerBinder);
                    return true;
                case 13:
                    data.enforceInterface(descriptor);
                    // Answers code 13 with the monitor object's binder.
                    final DownloadAidlMonitorDepend monitorDepend = this.getMonitorDepend();
                    reply.writeNoException();
                    IBinder monitorDependBinder;
                    if (monitorDepend != null) {
                        monitorDependBinder = monitorDepend.asBinder();
                    }
                    else {
                        monitorDependBinder = null;
                    }
                    reply.writeStrongBinder(monitorDependBinder);
                    return true;
                case 12:
                    data.enforceInterface(descriptor);
                    // Answers code 12 with the disk space handler's binder.
                    final DownloadDiskSpaceAidlHandler diskSpaceHandler = this.getDiskSpaceHandler();
                    reply.writeNoException();
                    IBinder diskSpaceHandlerBinder;
                    if (diskSpaceHandler != null) {
                        diskSpaceHandlerBinder = diskSpaceHandler.asBinder();
                    }
                    else {
                        diskSpaceHandlerBinder = null;
                    }
                    reply.writeStrongBinder(diskSpaceHandlerBinder);
                    return true;
                case 11:
                    data.enforceInterface(descriptor);
                    // Answers code 11 with the retry calculator's binder.
                    final IRetryDelayTimeCalculator retryDelayTimeCalculator = this.getRetryDelayTimeCalculator();
                    reply.writeNoException();
                    IBinder retryDelayTimeCalculatorBinder;
                    if (retryDelayTimeCalculator != null) {
                        retryDelayTimeCalculatorBinder = retryDelayTimeCalculator.asBinder();
                    }
                    else {
                        retryDelayTimeCalculatorBinder = null;
                    }
                    reply.writeStrongBinder(retryDelayTimeCalculatorBinder);
                    return true;
                case 10:
                    data.enforceInterface(descriptor);
                    // Answers code 10 with the forbidden handler's binder.
                    final DownloadForbiddenAidlHandler forbiddenHandler = this.getForbiddenHandler();
                    reply.writeNoException();
                    IBinder forbiddenHandlerBinder;
                    if (forbiddenHandler != null) {
                        forbiddenHandlerBinder = forbiddenHandler.asBinder();
                    }
                    else {
                        forbiddenHandlerBinder = null;
                    }
                    reply.writeStrongBinder(forbiddenHandlerBinder);
                    return true;
                case 9:
                    data.enforceInterface(descriptor);
                    // Answers code 9 with the config handler's binder.
                    final IDownloadConfigHandler downloadConfigHandler = this.getDownloadConfigHandler();
                    reply.writeNoException();
                    IBinder configHandlerBinder;
                    if (downloadConfigHandler != null) {
                        configHandlerBinder = downloadConfigHandler.asBinder();
                    }
                    else {
                        configHandlerBinder = null;
                    }
                    reply.writeStrongBinder(configHandlerBinder);
                    return true;
                case 8:
                    data.enforceInterface(descriptor);
                    // Answers code 8 with the result of getDownloadStatusHandler.
                    final IDownloadTaskHandler downloadStatusHandler = this.getDownloadStatusHandler();
                    reply.writeNoException();
                    IBinder statusHandlerBinder;
                    if (downloadStatusHandler != null) {
                        statusHandlerBinder = downloadStatusHandler.asBinder();
                    }
                    else {
                        statusHandlerBinder = null;
                    }
                    reply.writeStrongBinder(statusHandlerBinder);
                    return true;
                case 7:
                    data.enforceInterface(descriptor);
                    // Answers code 7 with the notification click callback's binder.
                    final INotificationClickCallback notificationClickCallback = this.getNotificationClickCallback();
                    reply.writeNoException();
                    IBinder notificationClickCallbackBinder;
                    if (notificationClickCallback != null) {
                        notificationClickCallbackBinder = notificationClickCallback.asBinder();
                    }
                    else {
                        notificationClickCallbackBinder = null;
                    }
                    reply.writeStrongBinder(notificationClickCallbackBinder);
                    return true;
                case 6:
                    data.enforceInterface(descriptor);
                    // Answers code 6 with the event handler's binder.
                    final IDownloadEventHandler eventHandler = this.getEventHandler();
                    reply.writeNoException();
                    IBinder eventHandlerBinder;
                    if (eventHandler != null) {
                        eventHandlerBinder = eventHandler.asBinder();
                    }
                    else {
                        eventHandlerBinder = null;
                    }
                    reply.writeStrongBinder(eventHandlerBinder);
                    return true;
                case 5:
                    data.enforceInterface(descriptor);
                    // Code 5 carries one int, passed as the offset of the one-argument overload.
                    final DiskCache2 diskCache = this.getDiskCache(data.readInt());
                    reply.writeNoException();
                    IBinder diskCacheBinder;
                    if (diskCache != null) {
                        diskCacheBinder = diskCache.asBinder();
                    }
                    else {
                        diskCacheBinder = null;
                    }
                    reply.writeStrongBinder(diskCacheBinder);
                    return true;
                case 4:
                    data.enforceInterface(descriptor);
                    // Java evaluates the two readInt calls left to right, so the first int becomes
                    // offset and the second length, matching the order in which the proxy wrote
                    // them.
                    final DiskCache2 rangeDiskCache = this.getDiskCache(data.readInt(), data.readInt());
                    reply.writeNoException();
                    IBinder rangeDiskCacheBinder;
                    if (rangeDiskCache != null) {
                        rangeDiskCacheBinder = rangeDiskCache.asBinder();
                    }
                    else {
                        rangeDiskCacheBinder = null;
                    }
                    reply.writeStrongBinder(rangeDiskCacheBinder);
                    return true;
                case 3:
                    data.enforceInterface(descriptor);
                    // For code 3, n is first the status argument and then the returned int; a
                    // request carrying 5 writes back whatever getTaskStatus(5) returns.
                    n = data.readInt();
                    n = this.getTaskStatus(n);
                    reply.writeNoException();
                    reply.writeInt(n);
                    return true;
                case 2:
                    data.enforceInterface(descriptor);
                    final IChunkCntCalculator chunkCntCalculator = this.getChunkCntCalculator();
                    reply.writeNoException();
                    IBinder chunkCntCalculatorBinder;
                    if (chunkCntCalculator != null) {
                        chunkCntCalculatorBinder = chunkCntCalculator.asBinder();
                    }
                    else {
                        chunkCntCalculatorBinder = null;
                    }
                    reply.writeStrongBinder(chunkCntCalculatorBinder);
                    return true;
                case 1:
                    data.enforceInterface(descriptor);
                    // DownloadInfo is sent as a parcelable value, not a binder, so the caller
                    // receives its own copy rebuilt from the fields.
                    final DownloadInfo downloadInfo = this.getDownloadInfo();
                    reply.writeNoException();
                    if (downloadInfo != null) {
                        // The presence flag 1 tells the proxy that DownloadInfo fields follow.
                        reply.writeInt(1);
                        downloadInfo.writeToParcel(reply, 1);
                    }
                    else {
                        // A null result is sent as flag 0 with nothing after it, and the proxy
                        // then leaves its result null.
                        reply.writeInt(0);
                    }
                    // Returning true marks the code as handled, so the caller's transact returns
                    // true and the proxy reads this reply instead of using its fallback.
                    return true;
            }
        }
    }
}
