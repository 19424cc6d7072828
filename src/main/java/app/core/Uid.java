package app.core;

/**
 * One profile of the user, as a provider gave it. Every field may be empty.
 */
public final class Uid {

    /**
     * UidStore saves and reads every public field by reflection under the field's own name, so a
     * new public field is stored with no other change.
     */
    public String name;
    public String email;
    public String birthday;
    public String gender;
    public String phone;
    public String maritalStatus;
    public String maritalScore;
    public String parentalStatus;
    public String parentalScore;
    public String country;
    public String city;
    public String zipCode;
    public String language;
    public String education;
    public String occupation;
    public String income;
    public String ethnicity;
    public String interests;
    public String keywords;

    public Uid() {
    }
}
