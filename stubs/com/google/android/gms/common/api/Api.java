/*
 * Stand-in for Play services' Api (play-services-base, which can't come in beside the tree's own
 * same-named sign-in classes): an API of Play services as a name, the builder of its client and the
 * key its client is looked up by.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

public final class Api<O> {
    private final String name;
    private final AbstractClientBuilder<?, O> clientBuilder;
    private final ClientKey<?> clientKey;

    public <C extends Client> Api(String name, AbstractClientBuilder<C, O> clientBuilder, ClientKey<C> clientKey) {
        this.name = name;
        this.clientBuilder = clientBuilder;
        this.clientKey = clientKey;
    }

    public String getName() {
        return name;
    }

    /** The options an API's client is built with. */
    public interface ApiOptions {
        /** Options that may be left out. */
        interface Optional extends ApiOptions {
        }
    }

    /** A client of an API. */
    public interface Client {
    }

    /** The key an API's client is found by; each API has its own. */
    public static final class ClientKey<C extends Client> {
    }

    /** Builds an API's client from the caller's settings and options. */
    public abstract static class AbstractClientBuilder<T extends Client, O> {
        public abstract T createClient(Context context, Looper looper, ClientSettings clientSettings, O options,
                GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                GoogleApiClient.OnConnectionFailedListener connectionFailedListener);
    }
}
