/*
 * Lets callers add profiles, delete a profile by its int id, and list all stored profiles.
 */
package car.speedometer.speedometercar.interface_speedometer;

import car.speedometer.speedometercar.model.ProfileData;

import java.util.ArrayList;

public interface IDatabaseHandler {
    // Adding new profile
    public void addProfile(ProfileData profileData);

    // Deleting single profile
    public void deleteProfile(int idProfile);

    public ArrayList<ProfileData> getAllProfile();
}
