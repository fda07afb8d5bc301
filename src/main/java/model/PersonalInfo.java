/*
 * Plain mutable fields, each null until assigned, that Gson writes under their field names inside
 * the Resume JSON.
 */
package model;

/** Personal details of a Resume, edited by PersonalInfoFragment. */
public class PersonalInfo {
    public String name;
    public String birthDate;
    public String objective;
    public String jobTitle;
    public String address1;
    public String address2;
    public String phone;
    public String email;
}
