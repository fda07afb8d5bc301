/*
 * Every field is null until set, and Gson leaves missing keys null when reading, so a stored
 * résumé without projects comes back with a null list. Renaming a field loses data stored under
 * the old key.
 */
package model;

import java.util.ArrayList;

/**
 * The résumé being built. ResumeActivity stores it with Gson as JSON in the default preferences
 * under "SerializableObject", so the field names are the JSON keys.
 */
public class Resume {
    public PersonalInfo personalInfo;
    public ArrayList<ProjectItem> projects;
    public ArrayList<ExperienceItem> experiences;
    public ArrayList<ResumeEventItemF> schools;
    public String summary;
    public String notes;
    public String imageUri;
    public String skills;
    public String languages;
}
