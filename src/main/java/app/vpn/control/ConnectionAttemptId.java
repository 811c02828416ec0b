/*
 * Value object pairing an attempt id string with a time in milliseconds, passed between Android
 * processes as a Parcelable. Equality and hashing use both fields. Unparceling maps any value
 * equal to EMPTY back onto the shared EMPTY instance.
 */
package app.vpn.control;

import android.os.Parcel;
import android.os.Parcelable;

public class ConnectionAttemptId implements Parcelable {

    public static final ConnectionAttemptId EMPTY = new ConnectionAttemptId("", 0L);

    public static final Creator<ConnectionAttemptId> CREATOR = new Creator<ConnectionAttemptId>() {
        @Override
        public ConnectionAttemptId createFromParcel(Parcel source) {
            ConnectionAttemptId connectionAttemptId = new ConnectionAttemptId(source);
            // Handing back the shared instance lets code in the receiving process compare against
            // EMPTY with == as well as equals.
            return connectionAttemptId.equals(EMPTY) ? EMPTY : connectionAttemptId;
        }

        @Override
        public ConnectionAttemptId[] newArray(int size) {
            return new ConnectionAttemptId[size];
        }
    };

    public final String attemptId;
    public final long timeMillis;

    /**
     * Reads must follow writeToParcel's order, string then long; changing the order on one side
     * only breaks decoding.
     */
    public ConnectionAttemptId(Parcel source) {
        attemptId = source.readString();
        timeMillis = source.readLong();
    }

    public ConnectionAttemptId(String attemptId, long timeMillis) {
        this.attemptId = attemptId;
        this.timeMillis = timeMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attemptId);
        dest.writeLong(timeMillis);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ConnectionAttemptId.class != o.getClass()) return false;

        ConnectionAttemptId that = (ConnectionAttemptId) o;

        return timeMillis == that.timeMillis && attemptId.equals(that.attemptId);
    }

    @Override
    public int hashCode() {
        int result = attemptId.hashCode();
        // Folds the 64-bit time into an int by XOR of its halves: timeMillis 0x100000002 gives 1 ^
        // 2 = 3, which is added to 31 times the id's hash.
        result = 31 * result + (int) (timeMillis ^ (timeMillis >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "ConnectionAttemptId{" +
                "id='" + attemptId + '\'' +
                ", time=" + timeMillis +
                '}';
    }
}
