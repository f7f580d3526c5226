/*
 * Serves an encoded stream to a single TCP client. init binds a server socket on the first port
 * that works, counting up from 4568, and reports that port through PortListener before it blocks
 * in accept. Once a client connects, its output stream is wrapped for write and writeInt. Until
 * then those two calls do nothing. release closes the stream, the client socket and the server
 * socket in that order.
 */
package com.xt.libcaptureassist.stream.sender;

import android.util.Log;

import com.draletro.beauty.filehook.LogTextFormatter;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class SocketSender {

    private Socket socket;
    public ServerSocket serverSocket;

    public DataOutputStream outputStream;
    private PortListener listener;
    protected int port;


    public SocketSender(PortListener listener) {
        this.listener = listener;
    }

    public static int logInfo(String className, String s) {
        return Log.i(className, LogTextFormatter.format(s));
    }

    public static int logDebug(String className, String s) {
        return Log.d(className, LogTextFormatter.format(s));
    }

    public void init() {
        try {
            // Port probing starts here and only moves upward.
            port = 4568;

            // Try successive ports until one can be bound
            while (serverSocket == null) {
                try {
                    serverSocket = new ServerSocket(port);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The port is advanced only when binding failed, so the loop stops on the first
                // port that binds.
                if (serverSocket == null) {
                    port++;
                }
            }

            // The port is reported before accept blocks, so the peer can be told where to connect
            // while this thread waits.
            listener.onPortReady(port);
            logInfo("Sender", "mServerSocket.accept()");
            // Blocks the calling thread until a client connects.
            socket = serverSocket.accept();
            logInfo("Sender", "mSocket: " + socket);
            outputStream = new DataOutputStream(socket.getOutputStream());
        } catch (IOException e) {
            // When accept or getOutputStream fails, outputStream stays null, so later writes are
            // skipped instead of throwing.
            logDebug("Sender", "socket connect error: " + port + "  " + e.getMessage());
            e.printStackTrace();
        }
    }

    public void release() {
        logDebug("Sender", "sender release");

        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Clearing the field lets a later init bind a fresh server socket instead of skipping
            // the bind loop.
            serverSocket = null;
        }
    }

    public void write(byte[] b, int offset, int len) throws IOException {
        if (outputStream != null) {
            outputStream.write(b, offset, len);
        }
    }

    /**
     * DataOutputStream writes the int as four bytes, high byte first.
     */
    public void writeInt(int v) throws IOException {
        if (outputStream != null) {
            outputStream.writeInt(v);
        }
    }

    public interface PortListener {
        void onPortReady(int port);
    }
}
