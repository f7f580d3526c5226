/*
 * Stand-in for the Kotlin multiplatform I/O library the effect SDK is written on: its input
 * stream, on the JVM a java.io stream read through.
 */
package common.foundation.io.stream;

import java.io.FilterInputStream;
import java.io.InputStream;

public class DataInputStream extends FilterInputStream {
    public DataInputStream(InputStream in) {
        super(in);
    }
}
