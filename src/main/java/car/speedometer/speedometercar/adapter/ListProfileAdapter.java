/*
 * Binds an in-memory list of ProfileData to lv_item_profile rows, one row per profile. Rows are
 * inflated through the MainActivity instance only when no recycled view is given. Every field of
 * the profile at that position is then written into the row's eight text views. The list is held
 * by reference, so changes to it appear once the adapter's data set is marked as changed.
 */
package car.speedometer.speedometercar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import car.speedometer.speedometercar.R;
import car.speedometer.speedometercar.activity.MainActivity;
import car.speedometer.speedometercar.model.ProfileData;

import java.util.ArrayList;

public class ListProfileAdapter extends BaseAdapter {
	private ArrayList<ProfileData> profileList;

	/**
	 * Keeps the caller's list itself rather than a copy, and getCount and getView read it on every
	 * call.
	 */
	public ListProfileAdapter(ArrayList<ProfileData> profileList) {
		this.profileList = profileList;
	}

	@Override
	public int getCount() {
		return profileList.size();
	}

	@Override
	public ProfileData getItem(int position) {
		return profileList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) MainActivity
					.getInstance()
					.getSystemService(
							MainActivity.getInstance().LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(R.layout.lv_item_profile, parent,
					false);

		}

		TextView txtName = (TextView) convertView.findViewById(R.id.txtName);
		TextView txtModelName = (TextView) convertView
				.findViewById(R.id.txtModelName);
		TextView txtModel = (TextView) convertView.findViewById(R.id.txtModel);
		TextView txtYear = (TextView) convertView.findViewById(R.id.txtYear);
		TextView txtEngineVolume = (TextView) convertView
				.findViewById(R.id.txtEngineVolume);
		TextView txtTransmision = (TextView) convertView
				.findViewById(R.id.txtTransmision);
		TextView txtFuel = (TextView) convertView.findViewById(R.id.txtFuel);
		TextView txtDate = (TextView) convertView.findViewById(R.id.txtDate);

		ProfileData profileData = profileList.get(position);

		// Name, year and engine volume are joined to an empty string to turn them into text; the
		// year and engine volume are read from the database as an int and a double.
		txtName.setText("" + profileData.getName());
		txtModelName.setText(profileData.getModel_name());
		txtModel.setText(profileData.getModel());
		txtYear.setText("" + profileData.getYear());
		txtEngineVolume.setText("" + profileData.getEngineVolume());
		txtTransmision.setText(profileData.getTransmision());
		txtFuel.setText(profileData.getFuel());
		// The profile table has no date column, so this shows only what the ProfileData object
		// itself carries.
		txtDate.setText(profileData.getDate());
		
		return convertView;
	}
}
