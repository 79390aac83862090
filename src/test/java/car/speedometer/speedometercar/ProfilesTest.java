/*
 * Works the Profiles pages as a user would. Row 3 shows the pager and save types seven fields and
 * presses Save. list turns to the second page, which reloads the stored profiles, and row reads a
 * row's texts. A profile with a blank name is refused, so two are listed, and deleting row 0
 * leaves the second.
 */
package car.speedometer.speedometercar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** Profiles: saving car profiles on the first page, listing and deleting them on the second. */
public class ProfilesTest extends AppTest {
    private ViewPager pager;

    private void save(String... fields) {
        // Searched through the whole pager, since findViewById finds the form's fields in
        // whichever page holds them.
        View form = pager;
        int[] ids = {R.id.edtName, R.id.edtModelName, R.id.edtModel, R.id.edtYear, R.id.edtEngineVolume, R.id.edtTransmision, R.id.edtFuel};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(fields[i]);
        }
        form.findViewById(R.id.btnSave).performClick();
        idle();
    }

    private ListView list() {
        // Turning to page 1 makes ListProfile reload through setUserVisibleHint; false skips the
        // scroll animation.
        pager.setCurrentItem(1, false);
        idle();
        return (ListView) pager.findViewById(R.id.lvProfile);
    }

    private String row(ListView list, int position) {
        // A fresh row view is built from the adapter, so its texts are read without the list being
        // laid out.
        View row = list.getAdapter().getView(position, null, list);
        return text(row, R.id.txtName) + " " + text(row, R.id.txtModelName) + " " + text(row, R.id.txtModel) + " " + text(row, R.id.txtYear)
                + " " + text(row, R.id.txtEngineVolume) + " " + text(row, R.id.txtTransmision) + " " + text(row, R.id.txtFuel);
    }

    @Test
    public void savesListsAndDeletesProfiles() {
        startMain();
        open(3);
        pager = (ViewPager) activity.findViewById(R.id.pager);
        save("Папа", "Лада", "Веста", "2019", "1.6", "механика", "АИ-95");
        assertEquals(activity.getString(R.string.profile_saved), ShadowToast.getTextOfLatestToast());
        save("Мама", "Kia", "Rio", "2021", "1.4", "автомат", "АИ-92");
        save("", "Kia", "Rio", "2021", "1.4", "автомат", "АИ-92");
        assertEquals(activity.getString(R.string.fill_all_fields), ShadowToast.getTextOfLatestToast());

        ListView list = list();
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Папа Лада Веста 2019 1.6 механика АИ-95", row(list, 0));
        assertEquals("Мама Kia Rio 2021 1.4 автомат АИ-92", row(list, 1));

        // The listener is called directly with a null view; only the position picks the profile.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The same ListView is checked, because the delete set a new adapter on it rather than
        // making a new list.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Мама Kia Rio 2021 1.4 автомат АИ-92", row(list, 0));
    }
}
