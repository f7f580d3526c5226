package ms.bd.net;

/**
 * A handler the native side asks to fetch over the network: a post, a get, or a download into a
 * file. Each answers {status code as text, body bytes or null}.
 */
abstract class Fetcher extends Dispatcher2.CallHandler {
    public abstract Object[] post(String url, byte[] data, String userAgent);

    public abstract Object[] get(String url, String userAgent);

    public abstract Object[] download(String url, String file);
}
