package com.example.csplanproject.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.litepal.crud.DataSupport;

/**
 * A photo taken on a ride (a LitePal row), or one of a ride on the server (never saved). It goes
 * between screens as a Parcelable; the row id does not travel with it, so photos are told apart
 * by their file.
 */
public class PhotoBean extends DataSupport implements Parcelable {

    private String userId;
    private String routeId;
    private String photoId;
    private String photoPath;
    private String photoDes;
    private String latitude;
    private String longtitude;
    private boolean check;

    public PhotoBean() {
    }

    protected PhotoBean(Parcel in) {
        userId = in.readString();
        routeId = in.readString();
        photoId = in.readString();
        photoPath = in.readString();
        photoDes = in.readString();
        latitude = in.readString();
        longtitude = in.readString();
        check = in.readByte() != 0;
    }

    public static final Creator<PhotoBean> CREATOR = new Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel in) {
            return new PhotoBean(in);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(routeId);
        dest.writeString(photoId);
        dest.writeString(photoPath);
        dest.writeString(photoDes);
        dest.writeString(latitude);
        dest.writeString(longtitude);
        dest.writeByte((byte) (check ? 1 : 0));
    }

    /** The same photo file is the same photo, also in a copy that came through a Parcel. */
    @Override
    public boolean equals(Object o) {
        return o instanceof PhotoBean && TextUtils.equals(photoPath, ((PhotoBean) o).photoPath);
    }

    @Override
    public int hashCode() {
        return photoPath == null ? 0 : photoPath.hashCode();
    }

    /**
     * Public here: the DAO and the photo grid address rows by it.
     */
    @Override
    public long getBaseObjId() {
        return super.getBaseObjId();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoDes() {
        return photoDes;
    }

    public void setPhotoDes(String photoDes) {
        this.photoDes = photoDes;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongtitude() {
        return longtitude;
    }

    public void setLongtitude(String longtitude) {
        this.longtitude = longtitude;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
