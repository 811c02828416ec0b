package app.config;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the transport connects with: the connect timeout in milliseconds and the extras (the
 * transport id under "extra:transportid", the server's credentials and location).
 */
public class ServerInfo implements Parcelable {
    public final int timeout;
    public final Bundle extras;

    public ServerInfo(int timeout, Bundle extras) {
        this.timeout = timeout;
        this.extras = extras;
    }

    public ServerInfo(Parcel in) {
        timeout = in.readInt();
        extras = in.readBundle(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(timeout);
        dest.writeBundle(extras);
    }

    public static final Creator<ServerInfo> CREATOR = new Creator<ServerInfo>() {
        @Override
        public ServerInfo createFromParcel(Parcel in) {
            return new ServerInfo(in);
        }

        @Override
        public ServerInfo[] newArray(int size) {
            return new ServerInfo[size];
        }
    };
}
