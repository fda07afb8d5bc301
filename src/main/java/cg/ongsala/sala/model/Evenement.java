/*
 * Holds one dated record with title, body, place, host, contacts and three dates, and lets Android
 * pass it as a Parcelable. writeToParcel and the Parcel constructor share one fixed order that
 * differs from both the field order and the constructor parameter order, and each null date
 * travels as a Long.MIN_VALUE sentinel. invalidate resets the instance in place, and CREATOR
 * rebuilds instances from a parcel.
 */
package cg.ongsala.sala.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.Date;

import annotations.RecordModel;
import annotations.TimestampField;

@RecordModel @Keep public class Evenement implements Parcelable {

    public static final String FIELD_ID = "id";
    public static final String FIELD_TITLE = "title";
    public static final String FIELD_BODY = "body";
    public static final String FIELD_DEADLINE = "deadline";
    public static final String FIELD_DEADLINE2 = "deadline2";
    public static final String FIELD_VISIBILITY = "visibility";
    public static final String FIELD_TIMESTAMP = "timestamp";
    /**
     * The value matches the field more_url, not site; site has no FIELD_ constant.
     */
    public static final String FIELD_MORE_INFO_WEB_URL = "more_url";
    public static final String FIELD_IMAGE = "image";
    public static final String FIELD_NUMBER = "tel";
    public static final String FIELD_EMAIL = "email";
    public static final String FIELD_CITY = "city";
    public static final String FIELD_PLACE = "place";
    public static final String FIELD_HOST = "host";

    /**
     * id is a String here, while Emploi uses an int.
     */
    private String id;
    private String title;
    private String body;
    private String email;
    private String city;
    private String place;
    private String image;
    private String more_url;
    private String tel;
    private String host;
    private String site;
    private Date deadline;
    /**
     * deadline2 is a second, independent date; nothing here orders it against deadline.
     */
    private Date deadline2;
    private Date timestamp;
    private boolean visibility;

    /**
     * Takes email before city and place, while the parcel order is city, place, email; visibility
     * is not a parameter and stays false.
     */
    public Evenement(String id, String title, String body, String email, String city, String place, String image, String more_url, String site, String tel, String host, Date deadline, Date deadline2, Date timestamp) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.city = city;
        this.email = email;
        this.place = place;
        this.image = image;
        this.more_url = more_url;
        this.site = site;
        this.tel = tel;
        this.host = host;
        this.deadline = deadline;
        this.deadline2 = deadline2;
        this.timestamp = timestamp;
    }

    /**
     * Zero: no file descriptors are written.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * Changing the order on one side alone shifts values into the wrong fields, and a long read
     * could land on string data.
     */
    public Evenement(Parcel in) {
        // Read back in the same order as writeToParcel
        id = in.readString();
        title = in.readString();
        body = in.readString();
        city = in.readString();
        place = in.readString();
        email = in.readString();
        image = in.readString();
        more_url = in.readString();
        site = in.readString();
        tel = in.readString();
        host = in.readString();
        // Dates come back as Date objects built from epoch milliseconds.
        deadline = new Date(in.readLong());
        deadline2 = new Date(in.readLong());
        timestamp = new Date(in.readLong());
        // A date written as Long.MIN_VALUE was null.
        if (deadline.getTime() == Long.MIN_VALUE) deadline = null;
        if (deadline2.getTime() == Long.MIN_VALUE) deadline2 = null;
        if (timestamp.getTime() == Long.MIN_VALUE) timestamp = null;
        // Read last, after the dates, to match the int written at the end of writeToParcel; any
        // value other than 1 gives false.
        visibility = in.readInt() == 1;
    }

    /**
     * Leaves every field null and visibility false.
     */
    public Evenement() {
    }

    public String getBody() {
        return this.body;
    }

    public String getCity() {
        return this.city;
    }

    public Date getDeadline() {
        return this.deadline;
    }

    public Date getDeadline2() {
        return this.deadline2;
    }

    public String getEmail() {
        return this.email;
    }


    public String getHost() {
        return this.host;
    }

    public String getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    public String getMore_url() {
        return this.more_url;
    }

    public String getPlace() {
        return this.place;
    }

    public String getSite() {
        return this.site;
    }

    public String getTel() {
        return this.tel;
    }

    @TimestampField public Date getTimestamp() {
        return this.timestamp;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Resets in place: strings become empty rather than null, dates null, visibility false. The
     * result can still be parceled, since null dates are written as the sentinel.
     */
    public void invalidate() {
        this.id = "" ;
        this.title = "" ;
        this.body = "" ;
        this.email = "" ;
        this.city = "" ;
        this.place = "" ;
        this.image = "" ;
        this.more_url = "" ;
        this.site = "" ;
        this.tel = "" ;
        this.host = "" ;
        this.deadline = null ;
        this.deadline2 = null ;
        this.timestamp = null;
        this.visibility = false;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDeadline(Date deadline) {
        this.deadline = deadline;
    }

    public void setDeadline2(Date deadline2) {
        this.deadline2 = deadline2;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMore_url(String more_url) {
        this.more_url = more_url;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    /**
     * Order must match Evenement(Parcel): city, place, email, then the remaining strings, then
     * three dates and visibility. A null date is written as Long.MIN_VALUE.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(city);
        dest.writeString(place);
        dest.writeString(email);
        dest.writeString(image);
        dest.writeString(more_url);
        dest.writeString(site);
        dest.writeString(tel);
        dest.writeString(host);
        // Example: a null deadline writes Long.MIN_VALUE, while a deadline at epoch millisecond
        // 1000 writes 1000.
        dest.writeLong(deadline == null ? Long.MIN_VALUE : deadline.getTime());
        dest.writeLong(deadline2 == null ? Long.MIN_VALUE : deadline2.getTime());
        dest.writeLong(timestamp == null ? Long.MIN_VALUE : timestamp.getTime());
        // Written as an int 1 or 0 and read back with == 1.
        dest.writeInt(visibility ? 1 : 0);
    }

    /**
     * Android finds this field by the exact name CREATOR to rebuild instances from a parcel.
     */
    public static final Creator<Evenement> CREATOR = new Creator<Evenement>() {
        @Override public Evenement createFromParcel(Parcel in) {
            return new Evenement(in);
        }

        // Returns an array of nulls of the requested size.
        @Override public Evenement[] newArray(int size) {
            return new Evenement[size];
        }
    };
}
