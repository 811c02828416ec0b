package app.vpn;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The VPN's state. It crosses the binder as its ordinal, so the order of the constants is part of
 * the wire format.
 */
public enum VpnState implements Parcelable {
    IDLE,
    CONNECTING_PERMISSIONS,
    CONNECTING_CREDENTIALS,
    CONNECTED,
    PAUSED,
    DISCONNECTING;

    public static final Creator<VpnState> CREATOR = new Creator<VpnState>() {
        @Override
        public VpnState createFromParcel(Parcel in) {
            return values()[in.readInt()];
        }

        @Override
        public VpnState[] newArray(int size) {
            return new VpnState[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }
}
