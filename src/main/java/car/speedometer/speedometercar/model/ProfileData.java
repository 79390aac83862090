/*
 * Holds one profile's fields with a plain getter and setter for each. CreateProfile fills all of
 * them but id, and ListProfile passes id to deleteProfile to remove the matching row.
 */
package car.speedometer.speedometercar.model;

/**
 * One car profile, as stored in the "profile" table of DBSpeedometer.
 */
public class ProfileData {
    /**
     * CreateProfile never sets this, so a profile built there keeps 0 here until something else
     * sets it.
     */
    private int id;
    private String name;
    private String model_name;
    private String model;
    /**
     * Numeric fields default to 0 when unset; CreateProfile only sets them from text that parsed.
     */
    private int year;
    private double engineVolume;
    private String transmision;
    private String fuel;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public double getEngineVolume() {
        return engineVolume;
    }

    public void setEngineVolume(double engineVolume) {
        this.engineVolume = engineVolume;
    }

    public String getTransmision() {
        return transmision;
    }

    public void setTransmision(String transmision) {
        this.transmision = transmision;
    }

    public String getFuel() {
        return fuel;
    }

    public void setFuel(String fuel) {
        this.fuel = fuel;
    }

    /**
     * The table has no date column, so a profile read from it has none.
     */
    public String getDate() {
        // No field backs this, so it returns null for every profile.
        return null;
    }
}
