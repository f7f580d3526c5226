package ms.bd.net;

import java.io.Closeable;

/**
 * What the fetchers share: the request the native side names by its handler id (196609 post,
 * 196610 get, 196611 download) with the url as content and the other arguments in args (an
 * Object[]: the post's data and user agent, the get's user agent, the download's file), and
 * closing streams without throwing.
 */
public abstract class HttpClientBase extends Fetcher {
    static final int POST = 196609;
    static final int GET = 196610;
    static final int DOWNLOAD = 196611;

    @Override
    public Object invoke(int handlerId, int type, long handle, String content, Object args) throws Throwable {
        Object[] values = args instanceof Object[] ? (Object[]) args : new Object[0];
        switch (handlerId) {
            case POST:
                return post(content, (byte[]) arg(values, 0), (String) arg(values, 1));
            case GET:
                return get(content, (String) arg(values, 0));
            case DOWNLOAD:
                return download(content, (String) arg(values, 0));
            default:
                return super.invoke(handlerId, type, handle, content, args);
        }
    }

    private static Object arg(Object[] values, int index) {
        return index < values.length ? values[index] : null;
    }

    protected static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
