/*
 * Shows the stored profiles and deletes them. loadProfiles reads every profile from the database
 * into a new adapter and sets it on the list. It runs when the view is built, when the pager makes
 * the page visible after the view exists, and after each delete. A long press asks for
 * confirmation and deletes the row's profile by its id.
 */
package car.speedometer.speedometercar.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import car.speedometer.speedometercar.R;
import car.speedometer.speedometercar.activity.MainActivity;
import car.speedometer.speedometercar.adapter.ListProfileAdapter;
import car.speedometer.speedometercar.db.DBSpeedometer;

/**
 * Second Profiles page: the stored profiles. The list is read again each time the page is turned
 * to, and a long press on a row offers to delete that profile.
 */
public class ListProfile extends Fragment {

    private ListView lvProfile;
    private ListProfileAdapter adapter;
    private DBSpeedometer db;

    public static ListProfile newInstance(String text) {
        return new ListProfile();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        lvProfile = (ListView) inflater.inflate(R.layout.list_profile, container, false);
        db = new DBSpeedometer(MainActivity.getInstance());
        loadProfiles();
        lvProfile.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(MainActivity.getInstance())
                        .setMessage(R.string.delete_profile)
                        .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The id comes from the adapter current when the button is
                                // pressed, at the row index that was long-pressed.
                                db.deleteProfile(adapter.getItem(position).getId());
                                loadProfiles();
                            }
                        })
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                // Returning true marks the long press as handled, so no ordinary click follows it.
                return true;
            }
        });
        return lvProfile;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can report visibility before onCreateView has run, while lvProfile and db are
        // still null.
        if (isVisibleToUser && lvProfile != null) {
            loadProfiles();
        }
    }

    private void loadProfiles() {
        // A new adapter replaces the old one instead of updating it, so the rows match the
        // database as it is at this moment.
        adapter = new ListProfileAdapter(db.getAllProfile());
        lvProfile.setAdapter(adapter);
    }
}
