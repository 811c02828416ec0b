package app.vpn.config;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Settings that a client applies to the VPN service.
 */
public class ServiceConfig implements Parcelable {

    public ServiceConfig() {
    }

    public ServiceConfig(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<ServiceConfig> CREATOR = new Creator<ServiceConfig>() {
        @Override
        public ServiceConfig createFromParcel(Parcel in) {
            return new ServiceConfig(in);
        }

        @Override
        public ServiceConfig[] newArray(int size) {
            return new ServiceConfig[size];
        }
    };
}
