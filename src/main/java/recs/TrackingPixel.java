/*
 * Holds one tracking pixel, an event name and its URL, filled from JSON through the annotated
 * fields. It is written to a Parcel as event then url and rebuilt by CREATOR in that order; equals
 * and hashCode compare both fields, treating null as a value.
 */
package recs;

import android.os.Parcel;
import android.os.Parcelable;

import nc.JsonExpose;
import nc.JsonKey;

public class TrackingPixel implements Parcelable {

    @JsonExpose
    @JsonKey("event")
    public String event;

    @JsonExpose
    @JsonKey("url")
    public String url;

    /**
     * Reads must follow writeToParcel's order, event then url, or the two strings swap.
     */
    public TrackingPixel(Parcel parcel) {
        this.event = parcel.readString();
        this.url = parcel.readString();
    }

    public static final Parcelable.Creator<TrackingPixel> CREATOR = new Parcelable.Creator() {

        @Override
        public TrackingPixel createFromParcel(Parcel parcel) {
            return new TrackingPixel(parcel);
        }

        @Override
        public TrackingPixel[] newArray(int size) {
            return new TrackingPixel[size];
        }
    };


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Requires the exact class, so a subclass instance never equals a TrackingPixel.
        if (o == null || TrackingPixel.class != o.getClass()) {
            return false;
        }

        TrackingPixel that = (TrackingPixel) o;

        if (event != null ? !event.equals(that.event) : that.event != null) {
            return false;
        }

        return url != null ? url.equals(that.url) : that.url == null;

    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals so equal pixels hash alike; a null field counts as 0,
        // so both null gives 0.
        int result = event != null ? event.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.event);
        parcel.writeString(this.url);

    }
}
