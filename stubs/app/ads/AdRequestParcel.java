// Stand-in for the Google Mobile Ads SDK's AdRequestParcel (the SDK is not served here): an ad request's content URL and extras, written in that order.
package app.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class AdRequestParcel implements Parcelable {
    public final String contentUrl;
    public final Bundle extras;

    public AdRequestParcel(String contentUrl, Bundle extras) {
        this.contentUrl = contentUrl;
        this.extras = extras;
    }

    public static final Creator<AdRequestParcel> CREATOR = new Creator<AdRequestParcel>() {
        @Override
        public AdRequestParcel createFromParcel(Parcel in) {
            return new AdRequestParcel(in.readString(), in.readBundle(AdRequestParcel.class.getClassLoader()));
        }

        @Override
        public AdRequestParcel[] newArray(int size) {
            return new AdRequestParcel[size];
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
