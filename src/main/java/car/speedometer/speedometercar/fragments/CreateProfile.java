/*
 * Lets the user enter one car profile and save it. onCreateView binds seven text fields and wires
 * Save to saveProfile, which reads every field through text. A blank field throws
 * IllegalArgumentException, and so does a year or engine volume that will not parse, because
 * NumberFormatException is its subclass. The single catch therefore turns any bad field into a
 * toast, and only a profile whose seven fields all passed is written to the database.
 */
package car.speedometer.speedometercar.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import car.speedometer.speedometercar.R;
import car.speedometer.speedometercar.activity.MainActivity;
import car.speedometer.speedometercar.db.DBSpeedometer;
import car.speedometer.speedometercar.model.ProfileData;

/**
 * First Profiles page: a form for a car profile. Save stores it through DBSpeedometer when every
 * field is filled, and otherwise stores nothing and tells the user.
 */
public class CreateProfile extends Fragment {

    private EditText edtName;
    private EditText edtModelName;
    private EditText edtModel;
    private EditText edtYear;
    private EditText edtEngineVolume;
    private EditText edtTransmision;
    private EditText edtFuel;

    public static CreateProfile newInstance(String text) {
        return new CreateProfile();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.create_profile, container, false);
        edtName = (EditText) rootView.findViewById(R.id.edtName);
        edtModelName = (EditText) rootView.findViewById(R.id.edtModelName);
        edtModel = (EditText) rootView.findViewById(R.id.edtModel);
        edtYear = (EditText) rootView.findViewById(R.id.edtYear);
        edtEngineVolume = (EditText) rootView.findViewById(R.id.edtEngineVolume);
        edtTransmision = (EditText) rootView.findViewById(R.id.edtTransmision);
        edtFuel = (EditText) rootView.findViewById(R.id.edtFuel);
        Button btnSave = (Button) rootView.findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveProfile();
            }
        });
        return rootView;
    }

    private void saveProfile() {
        ProfileData profileData = new ProfileData();
        try {
            profileData.setName(text(edtName));
            profileData.setModel_name(text(edtModelName));
            profileData.setModel(text(edtModel));
            // For example "1.6" here fails Integer.parseInt and reaches the catch, while "1.6" in
            // the engine volume field parses to 1.6.
            profileData.setYear(Integer.parseInt(text(edtYear)));
            profileData.setEngineVolume(Double.parseDouble(text(edtEngineVolume)));
            profileData.setTransmision(text(edtTransmision));
            profileData.setFuel(text(edtFuel));
        } catch (IllegalArgumentException e) {
            // An empty field, or a number that does not parse.
            Toast.makeText(MainActivity.getInstance(), R.string.fill_all_fields, Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only when no setter threw, so no partial profile is stored; each save opens a
        // new DBSpeedometer.
        new DBSpeedometer(MainActivity.getInstance()).addProfile(profileData);
        Toast.makeText(MainActivity.getInstance(), R.string.profile_saved, Toast.LENGTH_SHORT).show();
    }

    private String text(EditText editText) {
        // Trimmed first, so a field of only spaces counts as blank and " abc " is stored as "abc".
        String text = editText.getText().toString().trim();
        if (text.isEmpty()) {
            throw new IllegalArgumentException();
        }
        return text;
    }
}
