/*
 * Feeds the navigation drawer list from a fixed array of labels, one row per entry. Rows are
 * inflated from drawer_list_item through the MainActivity instance, and recycled rows are reused.
 */
package car.speedometer.speedometercar.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import car.speedometer.speedometercar.R;
import car.speedometer.speedometercar.activity.MainActivity;

public class LeftMenuAdapter extends BaseAdapter {

	private String[] viewsNames;
	
	public LeftMenuAdapter(String[] viewsNames) {
		this.viewsNames = viewsNames;
	}
	
	@Override
	public int getCount() {
		return viewsNames.length;
	}

	@Override
	public String getItem(int position) {
		return viewsNames[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A row is inflated only when the list offers no recycled view, so each visible row is
		// built once and then rebound.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) MainActivity
					.getInstance().getSystemService(MainActivity.getInstance().LAYOUT_INFLATER_SERVICE);

			convertView = inflater
					.inflate(R.layout.drawer_list_item, parent, false);
		}

		TextView txtLabel = (TextView) convertView.findViewById(R.id.label);
		
		// Entries at positions 3 through 6 are drawn gray and all others white. The colour is set
		// on every bind because a recycled row keeps the colour of the row it last showed.
		if(position == 3 || position == 4 || position == 5 || position == 6){
		txtLabel.setTextColor(Color.GRAY);
		txtLabel.setText(viewsNames[position]);
		}
		else{
		txtLabel.setTextColor(Color.WHITE);
		txtLabel.setText(viewsNames[position]);
		}

		return convertView;
	}

}
