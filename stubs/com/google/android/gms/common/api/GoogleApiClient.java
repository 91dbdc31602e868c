// Stand-in for Google Play services' GoogleApiClient: there is no Play services host, so an
// auto-managed client "connects" once its activity reaches ON_START and calls each
// ConnectionCallbacks.onConnected(null) once. Connection failures never happen. As in Play
// services, an activity auto-manages one client per id until stopAutoManage.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        int CAUSE_SERVICE_DISCONNECTED = 1;
        int CAUSE_NETWORK_LOST = 2;

        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private static final WeakHashMap<FragmentActivity, Set<Integer>> sManagedIds = new WeakHashMap<>();

    private final List<ConnectionCallbacks> mCallbacks;
    private boolean mConnected;
    private int mClientId;
    private LifecycleEventObserver mAutoManager;

    private GoogleApiClient(List<ConnectionCallbacks> callbacks) {
        mCallbacks = callbacks;
    }

    private void connect() {
        if (mConnected) {
            return;
        }
        mConnected = true;
        for (ConnectionCallbacks callbacks : mCallbacks) {
            callbacks.onConnected(null);
        }
    }

    public void stopAutoManage(FragmentActivity activity) {
        activity.getLifecycle().removeObserver(mAutoManager);
        sManagedIds.get(activity).remove(mClientId);
        mConnected = false;
    }

    public static final class Builder {
        private final List<ConnectionCallbacks> mCallbacks = new ArrayList<>();
        private FragmentActivity mAutoManageActivity;
        private int mClientId;

        public Builder(Context context) {
        }

        /**
         * The API is dropped, and build never checks that one was added, whereas Play services'
         * build throws when no API was added.
         */
        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            mCallbacks.add(callbacks);
            return this;
        }

        /**
         * The listener is dropped, so no connection failure is ever reported to it.
         */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public Builder enableAutoManage(FragmentActivity activity, int clientId,
                                        OnConnectionFailedListener unresolvedListener) {
            mAutoManageActivity = activity;
            mClientId = clientId;
            return this;
        }

        public GoogleApiClient build() {
            final GoogleApiClient client = new GoogleApiClient(new ArrayList<>(mCallbacks));
            if (mAutoManageActivity != null) {
                Set<Integer> ids = sManagedIds.get(mAutoManageActivity);
                if (ids == null) {
                    ids = new HashSet<>();
                    sManagedIds.put(mAutoManageActivity, ids);
                }
                if (!ids.add(mClientId)) {
                    throw new IllegalStateException("Already managing a GoogleApiClient with id " + mClientId);
                }
                client.mClientId = mClientId;
                // A registry replays ON_CREATE/ON_START to an observer added later, so a started
                // activity still connects.
                client.mAutoManager = new LifecycleEventObserver() {
                    @Override
                    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                        // Only ON_START acts, so ON_STOP leaves the client connected, unlike Play
                        // services, where an auto-managed client disconnects when its activity
                        // stops.
                        if (event == Lifecycle.Event.ON_START) {
                            client.connect();
                        } else if (event == Lifecycle.Event.ON_DESTROY) {
                            source.getLifecycle().removeObserver(this);
                        }
                    }
                };
                mAutoManageActivity.getLifecycle().addObserver(client.mAutoManager);
            }
            return client;
        }
    }
}
