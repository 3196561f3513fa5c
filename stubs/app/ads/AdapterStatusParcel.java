// Stand-in for the Google Mobile Ads SDK's AdapterStatusParcel (the SDK is not served here): an adapter's class name and its settings, written in that order.
package app.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class AdapterStatusParcel implements Parcelable {
    public final String adapterClassName;
    public final Bundle extras;

    public AdapterStatusParcel(String adapterClassName, Bundle extras) {
        this.adapterClassName = adapterClassName;
        this.extras = extras;
    }

    public static final Creator<AdapterStatusParcel> CREATOR = new Creator<AdapterStatusParcel>() {
        @Override
        public AdapterStatusParcel createFromParcel(Parcel in) {
            return new AdapterStatusParcel(in.readString(), in.readBundle(AdapterStatusParcel.class.getClassLoader()));
        }

        @Override
        public AdapterStatusParcel[] newArray(int size) {
            return new AdapterStatusParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(adapterClassName);
        out.writeBundle(extras);
    }
}
