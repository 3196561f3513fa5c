// Stand-in for the Google Mobile Ads SDK's AdParcel (the SDK is not served here): an ad's content URL and extras, written in that order.
package app.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class AdParcel implements Parcelable {
    public final String contentUrl;
    public final Bundle extras;

    public AdParcel(String contentUrl, Bundle extras) {
        this.contentUrl = contentUrl;
        this.extras = extras;
    }

    public static final Creator<AdParcel> CREATOR = new Creator<AdParcel>() {
        @Override
        public AdParcel createFromParcel(Parcel in) {
            return new AdParcel(in.readString(), in.readBundle(AdParcel.class.getClassLoader()));
        }

        @Override
        public AdParcel[] newArray(int size) {
            return new AdParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(contentUrl);
        out.writeBundle(extras);
    }
}
