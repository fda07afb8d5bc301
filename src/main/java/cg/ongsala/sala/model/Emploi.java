/*
 * Holds one record with title, body, deadline, company, contract, city and category, and lets
 * Android write it to a Parcel and read it back. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, which is not the declaration order: the two dates come
 * right after body. CREATOR is the entry point Android uses to rebuild instances and arrays, and
 * invalidate resets an instance in place instead of building a new one.
 */
package cg.ongsala.sala.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.Date;

import annotations.RecordModel;
import annotations.TimestampField;

@RecordModel @Keep public class Emploi implements Parcelable {

    /**
     * Each FIELD_ constant holds the exact name of a field below, which can differ from the
     * constant's own name: FIELD_NUMBER is "tel" and FIELD_MORE_INFO_WEB_URL is "site", so a
     * renamed field needs its constant changed to keep the two matched.
     */
    public static final String FIELD_ID = "id";
    public static final String FIELD_TITLE = "title";

    public static final String FIELD_BODY = "body";
    public static final String FIELD_DEADLINE = "deadline";
    public static final String FIELD_TIMESTAMP = "timestamp";

    public static final String FIELD_NUMBER = "tel";
    public static final String FIELD_EMAIL = "email";
    public static final String FIELD_IMAGE = "image";
    public static final String FIELD_MORE_INFO_WEB_URL = "site";

    public static final String FIELD_COMPANY_ID = "companyid";
    public static final String FIELD_COMPANY = "company";
    public static final String FIELD_VISIBILITY = "visibility";
    public static final String FIELD_CATEGORIE = "category";
    public static final String FIELD_CITY = "city";
    public static final String FIELD_TYPE_CONTRAT = "contract";

    /**
     * An int id here, while Entreprise and Evenement use String ids.
     */
    private int id;
    private String title;
    private String body;
    private Date deadline;
    private String image;
    private String site;
    private String tel;
    private String email;
    private String companyid;
    private String company;
    private Date timestamp;
    private boolean visibility;
    private String contract;
    private String city;
    private String category;

    /**
     * Takes the fields in declaration order, which is not the parcel order used below.
     */
    public Emploi(int id, String title, String body, Date deadline, String image, String site, String tel, String email, String companyid, String company, Date timestamp, boolean visibility, String contract, String city, String category) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.deadline = deadline;
        this.image = image;
        this.site = site;
        this.tel = tel;
        this.email = email;
        this.companyid = companyid;
        this.company = company;
        this.timestamp = timestamp;
        this.visibility = visibility;
        this.contract = contract;
        this.city = city;
        this.category = category;
    }


    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * Must read exactly the sequence writeToParcel writes; a read out of order puts values into
     * the wrong fields, or reads a long where a string was written.
     */
    public Emploi(Parcel in) {
        id = in.readInt();
        title = in.readString();
        body = in.readString();
        deadline = new Date(in.readLong());
        timestamp = new Date(in.readLong());
        image = in.readString();
        site = in.readString();
        tel = in.readString();
        email = in.readString();
        companyid = in.readString();
        company = in.readString();
        // Any int other than 1 reads back as false; writeToParcel only writes 1 or 0.
        visibility = in.readInt() == 1;
        contract = in.readString();
        city = in.readString();
        category = in.readString();
    }

    /**
     * Leaves id at 0, visibility false and every object field null until setters run.
     */
    public Emploi() {
    }

    public String getBody() {
        return this.body;
    }

    public String getCategory() {
        return this.category;
    }

    public String getCity() {
        return this.city;
    }

    public String getCompany() {
        return this.company;
    }

    public String getCompanyid() {
        return this.companyid;
    }

    public String getContract() {
        return this.contract;
    }

    public Date getDeadline() {
        return this.deadline;
    }

    public String getEmail() {
        return this.email;
    }

    public int getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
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
     * Resets the instance in place: strings become empty rather than null, id becomes 0 and both
     * dates null.
     */
    public void invalidate() {
        this.id = 0;
        this.title = "";
        this.body = "";
        this.deadline = null;
        this.timestamp = null;
        this.image = "";
        this.site = "";
        this.tel = "";
        this.email = "";
        this.companyid = "";
        this.company = "";
        this.visibility = false;
        this.contract = "";
        this.city = "";
        this.category = "";
    }

    public boolean isVisibility() {
        return this.visibility;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public void setDeadline(Date deadline) {
        this.deadline = deadline;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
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

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(body);
        // getTime() is called on both dates, so deadline and timestamp must be set before this
        // runs.
        dest.writeLong(deadline.getTime());
        dest.writeLong(timestamp.getTime());
        dest.writeString(image);
        dest.writeString(site);
        dest.writeString(tel);
        dest.writeString(email);
        dest.writeString(companyid);
        dest.writeString(company);
        // Visibility true is written as 1 and read back as 1 == 1, giving true.
        dest.writeInt(visibility ? 1 : 0);
        dest.writeString(contract);
        dest.writeString(city);
        dest.writeString(category);
    }

    /**
     * Android looks up this public static field by the exact name CREATOR to recreate instances
     * from a parcel.
     */
    public static final Creator<Emploi> CREATOR = new Creator<Emploi>() {
        @Override public Emploi createFromParcel(Parcel in) {
            return new Emploi(in);
        }

        // Returns an array of nulls sized for the caller to fill.
        @Override public Emploi[] newArray(int size) {
            return new Emploi[size];
        }
    };

}
