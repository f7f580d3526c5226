/*
 * NativeBridge subclass whose methods all have empty bodies.
 */
package ms.bd.net;

public class ProtectedStub extends NativeBridge {
    protected ProtectedStub() {
    }

    private static final void Bill() {
    }

    public static final void Louis() {
    }

    public static final void Zeoy() {
    }

    public strictfp void Francies() {
    }
}
