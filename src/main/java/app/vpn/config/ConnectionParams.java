package app.vpn.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Options of one connect, passed from the client through the service to the session.
 */
public class ConnectionParams implements Parcelable {

    public ConnectionParams() {
    }

    public ConnectionParams(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ConnectionParams> CREATOR = new Creator<ConnectionParams>() {
        @Override
        public ConnectionParams createFromParcel(Parcel in) {
            return new ConnectionParams(in);
        }

        @Override
        public ConnectionParams[] newArray(int size) {
            return new ConnectionParams[size];
        }
    };
}
