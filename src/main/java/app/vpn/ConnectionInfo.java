/*
 * Parcelable value holding a domain and its ordered list of IP strings, built either directly or
 * from a Parcel through CREATOR. writeToParcel and the Parcel constructor write and read the
 * domain first and then the list, so the two must change together to stay compatible. Equality and
 * hashing use both the domain and the full ordered list, so the same IPs in a different order make
 * unequal objects.
 */
package app.vpn;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class ConnectionInfo implements Parcelable {
    public final String domain;

    /**
     * Filled by each constructor into this object's own list, so later changes to the caller's
     * list don't reach it.
     */
    public final List<String> ips = new ArrayList<>();

    public ConnectionInfo(String domain, List<String> ips) {
        this.domain = domain;
        this.ips.addAll(ips);
    }

    public ConnectionInfo(Parcel in) {
        domain = in.readString();
        ips.addAll(in.createStringArrayList());
    }

    /**
     * Returns the first IP, or an empty string when the list is empty; for a list [a, b] it
     * returns a.
     */
    @NonNull
    public String getPrimaryIp() {
        if (ips.isEmpty()) {
            return "";
        }
        return ips.get(0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(domain);
        dest.writeStringList(ips);
    }

    public static final Creator<ConnectionInfo> CREATOR = new Creator<ConnectionInfo>() {
        @Override
        public ConnectionInfo createFromParcel(Parcel in) {
            return new ConnectionInfo(in);
        }

        @Override
        public ConnectionInfo[] newArray(int size) {
            return new ConnectionInfo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ConnectionInfo that = (ConnectionInfo) o;

        return domain.equals(that.domain) && ips.equals(that.ips);
    }

    @Override
    public int hashCode() {
        int result = domain.hashCode();
        result = 31 * result + ips.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ConnectionInfo{" +
                "domain='" + domain + '\'' +
                ", ips=" + ips +
                '}';
    }
}
