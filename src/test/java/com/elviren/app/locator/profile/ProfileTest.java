/*
 * Exercises the profile screens as a user signed in through UserRig. The dashboard's user button
 * opens the profile, and the navigation bar's right item opens the editor. In the editor, the
 * gender picker, the country picker, the image selector and the crop screen each return a result,
 * which the test passes back by hand with receiveResult. After saving, the user is read straight
 * from the server through the app's Retrofit client to check what was stored. The editor's result
 * is then handed to the profile, and the test waits for the profile to reload. The same right item
 * opens the editor from the profile and saves from the editor, so save() serves both.
 */
package com.elviren.app.locator.profile;

import static com.elviren.app.locator.UserRig.click;
import static com.elviren.app.locator.UserRig.start;
import static com.elviren.app.locator.UserRig.tap;
import static com.elviren.app.locator.UserRig.waitFor;
import static com.elviren.app.locator.UserRig.waitForStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elviren.app.locator.R;
import com.elviren.app.locator.UserRig;
import com.elviren.app.locator.api.Retrofits;
import com.elviren.app.locator.login.DashBoardActivity;
import com.elviren.app.locator.model.apimodel.UserinfoApiModel;
import com.elviren.app.locator.view.NavigationBar;
import com.elviren.app.locator.tracker.ShowRationalCrop;
import com.yongchun.library.view.ImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The profile: viewed from the dashboard's user button, edited with the pickers and a picture. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setText replaces the field's whole text in one step, without key events.
     */
    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static void save(Activity activity) {
        // The right item is searched for only under the navigation bar, so it is that bar's button
        // that gets clicked.
        click(((NavigationBar) activity.findViewById(R.id.navigationBar)).findViewById(R.id.right_item));
    }

    private static UserinfoApiModel.UserBean serverUser(UserRig rig) throws Exception {
        // This bypasses the UI with a blocking call through the shared Retrofit instance, reading
        // the user by id. A call that fails or returns no body throws here instead of returning
        // null.
        return Retrofits.instance().getUserInfoRes("userId", rig.userId).execute().body().getData().getUser();
    }

    private static UserInfoActivity openUserInfo(UserRig rig) {
        // Each test logs in a fresh user. Waiting for the name on screen ensures the profile has
        // loaded before any field is read.
        DashBoardActivity dashboard = rig.login("alice", "alice@example.com", "abc123");
        tap(dashboard.findViewById(R.id.userInfo));
        UserInfoActivity info = (UserInfoActivity) start(waitForStarted(UserInfoActivity.class));
        waitFor("the user's name", () -> text(info, R.id.username).equals("alice"));
        return info;
    }

    @Test
    public void viewAndEditProfile() throws Exception {
        try (UserRig rig = new UserRig()) {
            UserInfoActivity info = openUserInfo(rig);
            assertEquals("alice@example.com", text(info, R.id.tv_email));

            // On the profile screen the right item opens the editor; it does not save anything.
            save(info);
            Intent editIntent = waitForStarted(ProfileModifyActivity.class);
            ProfileModifyActivity edit = (ProfileModifyActivity) start(editIntent);
            assertEquals("alice", text(edit, R.id.tv_username));

            // gender: the picker's second row
            click(edit.findViewById(R.id.gender));
            Intent genderIntent = waitForStarted(GenderPickerActivity.class);
            GenderPickerActivity gender = (GenderPickerActivity) start(genderIntent);
            RecyclerView rows = gender.findViewById(R.id.recyleView);
            // Position 1 is the second row. Picking it finishes the picker, and the result shows
            // as Female in the editor and is stored as gender 1 on the server.
            click(rows.findViewHolderForAdapterPosition(1).itemView);
            assertTrue(gender.isFinishing());
            shadowOf(edit).receiveResult(genderIntent, shadowOf(gender).getResultCode(), shadowOf(gender).getResultIntent());
            assertEquals("Female", text(edit, R.id.tv_gender));

            // country: picked by its name in the list
            click(edit.findViewById(R.id.country));
            Intent countryIntent = waitForStarted(CountryPickerActivity.class);
            CountryPickerActivity countries = (CountryPickerActivity) start(countryIntent);
            // The list is found by a depth-first walk of the picker's container.
            ListView list = findList(countries.findViewById(R.id.container));
            // The value starts at -1 and stays there if no row reads Germany. If several rows
            // matched, the last one would be kept.
            int germany = -1;
            for (int i = 0; i < list.getCount(); i++) {
                if (list.getItemAtPosition(i).toString().equals("Germany")) {
                    germany = i;
                }
            }
            // A null view is accepted, and the list's item-click listener still gets the given
            // position and id.
            list.performItemClick(null, germany, germany);
            assertTrue(countries.isFinishing());
            shadowOf(edit).receiveResult(countryIntent, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
            assertEquals("Germany", text(edit, R.id.tv_country));

            // picture: through the image selector (permissions held), the phone's picker and the crop
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            click(edit.findViewById(R.id.avatar));
            Intent selectorIntent = waitForStarted(ImageSelectorActivity.class);
            Activity selector = start(selectorIntent);
            // The selector asks the system for a picture with ACTION_GET_CONTENT. That intent is
            // taken from the application's queue because no real picker runs.
            Intent pickIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_GET_CONTENT, pickIntent.getAction());
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                // A real 300 by 200 PNG is written, so the URI returned as the pick points at an
                // image that can be decoded.
                Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(selector).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            Intent cropIntent = waitForStarted(ShowRationalCrop.class);
            Activity crop = start(cropIntent);
            ViewGroup cropScreen = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
            // The done button is reached by position: the first child of the content, that view's
            // second child, and then its second child.
            click(((ViewGroup) cropScreen.getChildAt(1)).getChildAt(1)); // done
            // Results go back in the reverse of start order: crop to selector, then selector to
            // editor.
            shadowOf(selector).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
            shadowOf(edit).receiveResult(selectorIntent, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());

            type(edit, R.id.tv_phone, "+4930123456");
            type(edit, R.id.tv_address, "Main Street 1");
            type(edit, R.id.tv_desc, "Runner");
            save(edit);
            // Saving goes through the server, so the editor's closing is polled rather than
            // checked at once.
            waitFor("the editor to close", edit::isFinishing);
            assertEquals("Saved", ShadowToast.getTextOfLatestToast());

            UserinfoApiModel.UserBean user = serverUser(rig);
            // Gender is stored as the picker row index, and the second row is 1.
            assertEquals("1", user.getGender());
            assertEquals("Germany", user.getCountry());
            assertEquals("+4930123456", user.getPhoneNumber());
            assertEquals("Main Street 1", user.getAddress());
            assertEquals("Runner", user.getDescription());
            assertFalse("the picture reached the server", user.getUserIconTime().isEmpty());

            // back on the profile, which reloads
            shadowOf(info).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
            waitFor("the new country", () -> text(info, R.id.local).equals("Germany"));
            assertEquals("+4930123456", text(info, R.id.tv_tel));
        }
    }

    /**
     * Depth-first search: returns the view if it is a ListView, otherwise the first ListView among
     * its children in order, or null if there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A bad user name, e-mail address or phone number is toasted and nothing is sent. */
    @Test
    public void profileFormChecks() throws Exception {
        try (UserRig rig = new UserRig()) {
            UserInfoActivity info = openUserInfo(rig);
            save(info);
            ProfileModifyActivity edit = (ProfileModifyActivity) start(waitForStarted(ProfileModifyActivity.class));

            // Each case lists the user name, e-mail, phone and expected toast. In every case only
            // one field is bad: a two-letter name, an address with nothing after the @, or a phone
            // number with a hyphen.
            String[][] cases = {
                    {"al", "alice@example.com", "", "Invalid user name"},
                    {"alice", "alice@", "", "Invalid email address"},
                    {"alice", "alice@example.com", "12-34", "Invalid phone number"},
            };
            for (String[] c : cases) {
                type(edit, R.id.tv_username, c[0]);
                type(edit, R.id.tv_email, c[1]);
                type(edit, R.id.tv_phone, c[2]);
                save(edit);
                assertEquals(c[3], ShadowToast.getTextOfLatestToast());
                // The editor stays open after each refused save.
                assertFalse(edit.isFinishing());
            }
            // The server still holds the original name, so none of the three refused saves reached
            // it.
            assertEquals("alice", serverUser(rig).getUserName());

            // an empty phone number is allowed
            type(edit, R.id.tv_phone, "");
            // Only the phone is cleared here. The name and e-mail keep the valid values from the
            // last case, so this save goes through.
            save(edit);
            waitFor("the editor to close", edit::isFinishing);
            assertNotNull(serverUser(rig));
        }
    }
}
