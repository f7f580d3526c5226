package android.ss.com.vboost.request;

import android.os.Bundle;

/**
 * The extras a request came with, passed on to the provider.
 */
public class RequestExtras {
    public Bundle extras;
}
