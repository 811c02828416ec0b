package app.vpn.callback;

import android.os.Parcelable;

/**
 * Hears the service's events of one type.
 */
public abstract class TypedVpnCallListener<T extends Parcelable> {
    public final Class<T> type;

    public TypedVpnCallListener(Class<T> type) {
        this.type = type;
    }

    public abstract void onVpnCall(T event);
}
