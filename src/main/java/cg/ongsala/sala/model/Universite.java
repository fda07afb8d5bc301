/*
 * A university record that Android can pass between components as a Parcel. It holds thirteen
 * strings and one visibility flag, each with a getter and setter. Instances come from the
 * all-fields constructor, from the empty constructor followed by setters, or from a Parcel through
 * CREATOR. writeToParcel and the Parcel constructor must handle the fields in the same fixed
 * order.
 */
package cg.ongsala.sala.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

/**
 * Keep stops the code shrinker from removing or renaming this class and its members, so field and
 * accessor names stay as written.
 */
@Keep
public class Universite implements Parcelable {
    /**
     * Its value matches the name of the visibility field and of its isVisibility/setVisibility
     * property.
     */
    public static final String FIELD_VISIBILITY = "visibility";



    private String id;
    private String address;
    private String city;
    private String contenu;
    private String statut;
    private String email;
    private String email2;
    private String full_name;
    private String name;
    private String site;
    private String tel;
    private String tel2;
    private String logo;
    /**
     * A primitive, so it is false whenever the empty constructor is used and no setter is called.
     */
    private boolean visibility;


    /**
     * Assigns each argument unchanged, with no null or format checks, so any of the strings may be
     * null.
     */
    public Universite(String id,
                      String address,
                      String city,
                      String contenu,
                      String statut,
                      String email,
                      String email2,
                      String full_name,
                      String name,
                      String site,
                      String tel,
                      String tel2,
                      String logo,
                      boolean visibility) {
        this.id = id;
        this.address = address;
        this.city = city;
        this.contenu = contenu;
        this.statut = statut;
        this.email = email;
        this.email2 = email2;
        this.full_name = full_name;
        this.name = name;
        this.site = site;
        this.tel = tel;
        this.tel2 = tel2;
        this.logo = logo;
        this.visibility = visibility;
    }


    /**
     * Leaves every string null and visibility false until setters fill them in.
     */
    public Universite() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. A Parcel stores no field
     * names, so reordering either side would shift values into the wrong fields, for example
     * putting the city into address.
     */
    public Universite(Parcel in) {
        id = in.readString();
        address = in.readString();
        city = in.readString();
        contenu = in.readString();
        statut = in.readString();
        email = in.readString();
        email2 = in.readString();
        full_name = in.readString();
        name = in.readString();
        site = in.readString();
        tel = in.readString();
        tel2 = in.readString();
        logo = in.readString();
        // Any non-zero byte counts as true; writeToParcel only ever writes 1 or 0.
        visibility = in.readByte() != 0;
    }

    /**
     * Android finds the static field named CREATOR by reflection to rebuild instances from a
     * Parcel, so it must keep this name and stay public.
     */
    public static final Creator<Universite> CREATOR = new Creator<Universite>() {
        @Override
        public Universite createFromParcel(Parcel in) {
            return new Universite(in);
        }

        @Override
        public Universite[] newArray(int size) {
            // Returns an array of nulls of the requested length for the Parcel machinery to fill.
            return new Universite[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getContenu() {
        return contenu;
    }

    public String getEmail() {
        return email;
    }

    public String getEmail2() {
        return email2;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getSite() {
        return site;
    }

    public String getStatut() {
        return statut;
    }

    public String getTel() {
        return tel;
    }

    public String getTel2() {
        return tel2;
    }

    public boolean isVisibility() {
        return visibility;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContenu(String contenu) {
        this.contenu = contenu;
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

    public void setStatut(String statut) {
        this.statut = statut;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTel2(String tel2) {
        this.tel2 = tel2;
    }

    public void setVisibility(boolean visibility) {
        this.visibility = visibility;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parceled content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract with the Parcel constructor: id first, then the strings in
        // declaration order, with the flag last.
        dest.writeString(id);
        dest.writeString(address);
        dest.writeString(city);
        dest.writeString(contenu);
        dest.writeString(statut);
        dest.writeString(email);
        dest.writeString(email2);
        dest.writeString(full_name);
        dest.writeString(name);
        dest.writeString(site);
        dest.writeString(tel);
        dest.writeString(tel2);
        dest.writeString(logo);
        // The boolean travels as one byte, 1 for true and 0 for false, and is decoded with a != 0
        // test.
        dest.writeByte((byte) (visibility ? 1 : 0));
    }
}
