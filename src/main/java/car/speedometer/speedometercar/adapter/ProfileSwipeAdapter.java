/*
 * Supplies the two pages of the profile pager: page 0 builds a CreateProfile fragment and page 1 a
 * ListProfile fragment. FragmentPagerAdapter asks for a page only when no fragment for that
 * position exists yet.
 */
package car.speedometer.speedometercar.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import car.speedometer.speedometercar.fragments.CreateProfile;
import car.speedometer.speedometercar.fragments.ListProfile;

public class ProfileSwipeAdapter extends FragmentPagerAdapter
{
	public ProfileSwipeAdapter(FragmentManager fm)
	{
		super(fm);
	}

	@Override
	public Fragment getItem(int pos)
	{
		Fragment fragment;
		switch (pos)
		{
			case 0:
				fragment = CreateProfile.newInstance("CreateProfile, Instance 1");
				break;
			
			case 1:
				fragment = ListProfile.newInstance("ListProfile, Instance 1");
				break;

		
			// Positions other than 0 and 1 fall back to CreateProfile; with getCount returning 2,
			// the pager does not request them.
			default:
				fragment = CreateProfile.newInstance("CreateProfile, Instance 1");
				break;
		}
		return fragment;
	}

	@Override
	public int getCount()
	{
		return 2;
	}
}
