package app.vpn;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.Preconditions;

import app.vpn.exception.VpnException;

/*
 * Adapter class to make a class Parcelable by using its serializable form.
 */
public class SerializableParcel implements Parcelable {

    public VpnException error;

    public SerializableParcel(VpnException error) {
        this.error = error;
    }

    @Override
    public int describeContents() {
        // Zero, since the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in Java serialized form, so VpnException and its fields must stay Serializable
        // and compatible on both the writing and reading side.
        dest.writeSerializable(error);
    }

    public SerializableParcel(Parcel in) {
        VpnException error = (VpnException) in.readSerializable();
        // Reading rejects a null error, even though writing does not check for one.
        Preconditions.checkNotNull(error);
        this.error = error;
    }

    public static final Creator<SerializableParcel> CREATOR = new Creator<SerializableParcel>() {
        @Override
        public SerializableParcel createFromParcel(Parcel in) {
            return new SerializableParcel(in);
        }

        @Override
        public SerializableParcel[] newArray(int size) {
            return new SerializableParcel[size];
        }
    };
}
