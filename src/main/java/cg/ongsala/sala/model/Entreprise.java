/*
 * Holds one record with name, full name, description, contacts, city, logo and activity, and lets
 * Android pass it as a Parcelable. Every field is a String apart from visibility; writeToParcel
 * writes them in declaration order and the Parcel constructor reads them in that same order, with
 * visibility as a single trailing byte. CREATOR rebuilds instances from a parcel, and the
 * no-argument constructor leaves every field null or false for setters to fill.
 */
package cg.ongsala.sala.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import annotations.RecordModel;

@RecordModel @Keep public class Entreprise implements Parcelable {

    /**
     * Values, not constant names, are what match the fields below: FIELD_TITLE is "full_name",
     * FIELD_NUMBER is "address" and FIELD_ADRESSE is "tel". No constant names category or logo.
     */
    public static final String FIELD_ID = "id";
    public static final String FIELD_TITLE = "full_name";
    public static final String FIELD_DESCRIPTION = "description";
    public static final String FIELD_NUMBER = "address";
    public static final String FIELD_EMAIL = "email";
    public static final String FIELD_ADRESSE = "tel";
    public static final String FIELD_SITE = "site";
    public static final String FIELD_ACTIVITE = "activity";
    public static final String FIELD_EMAIL_2 = "email2";
    public static final String FIELD_VISIBILITY = "visibility";
    public static final String FIELD_VILLE = "city";
    /**
     * FIELD_NAME and FIELD_TITLE point at two different fields, name and full_name.
     */
    public static final String FIELD_NAME = "name";

    /**
     * A String id, unlike the int id of Emploi.
     */
    private String id;
    private String activity;
    private String address;
    private String category;
    private String city;
    private String description;
    private String email;
    private String email2;
    private String full_name;
    private String logo;
    private String name;
    private String site;
    private String tel;
    private boolean visibility;

    /**
     * Must mirror writeToParcel field by field; readString returns null where null was written, so
     * null strings round-trip unchanged.
     */
    public Entreprise(Parcel in) {
        id = in.readString();
        activity = in.readString();
        address = in.readString();
        category = in.readString();
        city = in.readString();
        description = in.readString();
        email = in.readString();
        email2 = in.readString();
        full_name = in.readString();
        logo = in.readString();
        name = in.readString();
        site = in.readString();
        tel = in.readString();
        // Any nonzero byte counts as true, so a byte of 1 gives true and 0 gives false.
        visibility = in.readByte() != 0;
    }


    /**
     * Leaves all fields null and visibility false.
     */
    public Entreprise(){}

    /**
     * Parameters follow declaration order, which is also the parcel order.
     */
    public Entreprise(String id, String activity, String address, String category, String city, String description, String email, String email2, String full_name, String logo, String name, String site, String tel, boolean visibility) {
        this.id = id;
        this.activity = activity;
        this.address = address;
        this.category = category;
        this.city = city;
        this.description = description;
        this.email = email;
        this.email2 = email2;
        this.full_name = full_name;
        this.logo = logo;
        this.name = name;
        this.site = site;
        this.tel = tel;
        this.visibility = visibility;
    }

    public String getActivity() {
        return this.activity;
    }

    public String getAddress() {
        return this.address;
    }

    public String getCategory() {
        return this.category;
    }

    public String getCity() {
        return this.city;
    }

    public String getDescription() {
        return this.description;
    }

    public String getEmail() {
        return this.email;
    }

    public String getEmail2() {
        return this.email2;
    }

    public String getFull_name() {
        return this.full_name;
    }

    public String getId() {
        return this.id;
    }

    public String getLogo() {
        return this.logo;
    }

    public String getName() {
        return this.name;
    }

    public String getSite() {
        return this.site;
    }

    public String getTel() {
        return this.tel;
    }

    public boolean isVisibility() {
        return this.visibility;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmail2(String email2) {
        this.email2 = email2;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    /**
     * Zero: no file descriptors are written.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * Unlike Emploi and Evenement, visibility goes out as a byte rather than an int, so this
     * method and the Parcel constructor must change together if that encoding changes.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(activity);
        dest.writeString(address);
        dest.writeString(category);
        dest.writeString(city);
        dest.writeString(description);
        dest.writeString(email);
        dest.writeString(email2);
        dest.writeString(full_name);
        dest.writeString(logo);
        dest.writeString(name);
        dest.writeString(site);
        dest.writeString(tel);
        dest.writeByte((byte) (visibility ? 1 : 0));
    }

    /**
     * Android finds this field by its exact name to rebuild instances and arrays.
     */
    public static final Creator<Entreprise> CREATOR = new Creator<Entreprise>() {
        @Override public Entreprise createFromParcel(Parcel in) {
            return new Entreprise(in);
        }

        // The new array starts filled with nulls.
        @Override public Entreprise[] newArray(int size) {
            return new Entreprise[size];
        }
    };
}
