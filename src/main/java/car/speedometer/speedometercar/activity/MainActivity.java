/*
 * Runs the app's single activity: every drawer row click goes through selectItem, which either
 * puts a new fragment in the content frame or clears that frame and shows the Profiles pager.
 * onCreate stores itself in a static field before building anything else. Fragments, dialogs and
 * helpers can then reach this context through getInstance. The notification is started last.
 */
package car.speedometer.speedometercar.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import car.speedometer.speedometercar.R;
import car.speedometer.speedometercar.adapter.LeftMenuAdapter;
import car.speedometer.speedometercar.adapter.ProfileSwipeAdapter;
import car.speedometer.speedometercar.fragments.MeasuringFragment;
import car.speedometer.speedometercar.fragments.NightSpeedometrFragment;
import car.speedometer.speedometercar.fragments.SpeedometerFragment;
import car.speedometer.speedometercar.utils.NotificationView;

/**
 * Hosts the screens: the left drawer menu opens Speedometer, Measuring and Night speedometer in
 * the content frame, and Profiles as two swipe pages. The running instance is the context that the
 * rest of the app reaches through getInstance().
 */
public class MainActivity extends FragmentActivity {
	/**
	 * Set on each onCreate and never cleared, so it is null until the first onCreate and
	 * afterwards points at the latest instance.
	 */
	private static MainActivity instance;
	private DrawerLayout drawerLayout;
	private ListView listLeftMenu;
	private ViewPager pager;

	public static MainActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before the first selectItem and the notification start, so code they run can
		// already call getInstance.
		instance = this;
		setContentView(R.layout.activity_main);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		pager = (ViewPager) findViewById(R.id.pager);
		listLeftMenu = (ListView) findViewById(R.id.left_drawer);
		listLeftMenu.setAdapter(new LeftMenuAdapter(getResources().getStringArray(R.array.left_menu)));
		listLeftMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectItem(position);
			}
		});
		// Skipped on recreation, when the fragment manager restores the earlier content-frame
		// fragment on its own.
		if (savedInstanceState == null) {
			selectItem(0);
		}
		new NotificationView().startNotification(this);
	}

	/**
	 * Rows 0 to 2 replace the fragment in the content frame; row 3 removes it and shows the
	 * Profiles pages.
	 */
	private void selectItem(int position) {
		// Stays null for any row other than 0 to 2, which takes the Profiles branch below.
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = new SpeedometerFragment();
			break;
		case 1:
			fragment = new MeasuringFragment();
			break;
		case 2:
			fragment = new NightSpeedometrFragment();
			break;
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		if (fragment != null) {
			pager.setVisibility(View.GONE);
			fragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit();
		} else {
			// Removed rather than hidden, so going back to rows 0 to 2 later builds a fresh
			// fragment.
			Fragment current = fragmentManager.findFragmentById(R.id.content_frame);
			if (current != null) {
				fragmentManager.beginTransaction().remove(current).commit();
			}
			// The pager adapter is made once and kept, so later visits to Profiles reuse the same
			// pages.
			if (pager.getAdapter() == null) {
				pager.setAdapter(new ProfileSwipeAdapter(fragmentManager));
			}
			pager.setVisibility(View.VISIBLE);
		}
		listLeftMenu.setItemChecked(position, true);
		drawerLayout.closeDrawer(listLeftMenu);
	}
}
