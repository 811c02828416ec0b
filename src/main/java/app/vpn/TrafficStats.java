/*
 * Immutable pair of received and sent byte counts that can cross process boundaries in a Parcel.
 */
package app.vpn;

import android.os.Parcel;
import android.os.Parcelable;

public class TrafficStats implements Parcelable {
    public static final Creator<TrafficStats> CREATOR = new Creator<TrafficStats>() {
        @Override
        public TrafficStats createFromParcel(Parcel in) {
            return new TrafficStats(in);
        }

        @Override
        public TrafficStats[] newArray(int size) {
            return new TrafficStats[size];
        }
    };
    public final long bytesRx;
    public final long bytesTx;

    /**
     * Arguments come tx first, then rx, the reverse of the field and parcel order: new
     * TrafficStats(10, 20) gives bytesTx=10 and bytesRx=20.
     */
    public TrafficStats(long bytesTx, long bytesRx) {
        this.bytesRx = bytesRx;
        this.bytesTx = bytesTx;
    }

    /**
     * Reads must match writeToParcel's order, bytesRx then bytesTx; changing one side alone would
     * swap the two counts.
     */
    public TrafficStats(Parcel in) {
        this.bytesRx = in.readLong();
        this.bytesTx = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeLong(bytesRx);
        dest.writeLong(bytesTx);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TrafficStats{");
        sb.append("bytesRx=").append(bytesRx);
        sb.append(", bytesTx=").append(bytesTx);
        sb.append('}');
        return sb.toString();
    }
}
