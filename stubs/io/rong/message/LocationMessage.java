// Stand-in for io.rong.message.LocationMessage (RongCloud IM SDK, a host chat service; not served by a registry).
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 位置消息：经纬度、地点名称和地图缩略图地址，可以放进 Intent 传递
 */
public class LocationMessage implements Parcelable {

    /**
     * Only these four values are kept and parcelled; the real LocationMessage is also a message
     * content encoded to JSON for sending, which this stub lacks.
     */
    private double lat;
    private double lng;
    private String poi;
    private Uri imgUri;

    private LocationMessage(double lat, double lng, String poi, Uri imgUri) {
        this.lat = lat;
        this.lng = lng;
        this.poi = poi;
        this.imgUri = imgUri;
    }

    public static LocationMessage obtain(double lat, double lng, String poi, Uri imgUri) {
        return new LocationMessage(lat, lng, poi, imgUri);
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getPoi() {
        return poi;
    }

    public Uri getImgUri() {
        return imgUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(lat);
        dest.writeDouble(lng);
        dest.writeString(poi);
        dest.writeParcelable(imgUri, flags);
    }

    public static final Creator<LocationMessage> CREATOR = new Creator<LocationMessage>() {
        @Override
        public LocationMessage createFromParcel(Parcel source) {
            double lat = source.readDouble();
            double lng = source.readDouble();
            String poi = source.readString();
            Uri imgUri = source.readParcelable(Uri.class.getClassLoader());
            return new LocationMessage(lat, lng, poi, imgUri);
        }

        @Override
        public LocationMessage[] newArray(int size) {
            return new LocationMessage[size];
        }
    };
}
