/*
 * Tests changing the profile avatar from the camera and from the album. The photo goes through the
 * photo picker, is uploaded, and is then cached as part of the user record. In the camera test,
 * the stored file is fetched back to check it is a JPEG. The avatar view is then drawn to confirm
 * it shows the red photo, both on the profile screen and on the main screen's drawer after that
 * screen resumes. The album test covers how a partly denied permission request is handled. It also
 * checks that a failed upload shows a message and leaves the cached user empty.
 */
package com.prileno.shared.personalcenter;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.foamtrace.photopicker.PhotoPickerActivity;
import com.prileno.shared.CSApplication;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.home.activity.MainActivity;
import com.prileno.shared.personalcenter.activity.MyProfileActivity;
import com.prileno.shared.personalcenter.dto.UserDto;
import com.prileno.shared.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Native graphics, so the photo is really decoded, compressed, stored as a JPEG and drawn. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobTest extends JobTestCase {
    /**
     * The same three permissions are granted at once in the camera test and reported one by one,
     * by index, in the album test.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The user record is cached under a key built from the phone number. The default is null, so a
     * null result means nothing has been cached.
     */
    static UserDto cachedUser() {
        return SharedPreferencesUtil.read("user_13800000000", "userInfo", UserDto.class, null);
    }

    /**
     * Makes a solid red 200 by 200 photo, whose centre pixel is easy to check after decoding and
     * scaling.
     */
    static Bitmap redPhoto() {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        return photo;
    }

    /** Waits until the avatar view draws the red photo at its centre. */
    static void showsRedPhoto(final ImageView avatar) {
        // Each check draws the view into a fresh bitmap of the view's size and samples its centre
        // pixel. The loose colour bounds allow for JPEG compression and for scaling.
        waitUntil(() -> {
            Bitmap b = Bitmap.createBitmap(avatar.getWidth(), avatar.getHeight(), Bitmap.Config.ARGB_8888);
            avatar.draw(new Canvas(b));
            int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
            return Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60;
        });
    }

    /** Taps the avatar, then a button of the pop-up it opens. */
    static void tap(MyProfileActivity profile, int button) {
        profile.findViewById(R.id.civ_head).performClick();
        // The pop-up is found through the application shadow's latest pop-up window, not through
        // the profile screen.
        PopupWindow pop = shadowOf((Application) CSApplication.getInstance()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(button).performClick();
        // Pressing a button in the pop-up must also dismiss it.
        assertFalse(pop.isShowing());
    }

    @Test
    public void avatarFromTheCameraIsUploadedSavedAndShownInProfileAndDrawer() throws Exception {
        loginAs("13800000000", "123456");
        // The flag is reset so the wait after the upload only ends on this test's change.
        Constant.USER_HEAD_CHANGE = false;
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        waitUntil(() -> cachedUser() != null);
        main.findViewById(R.id.civ_head).performClick();
        // The main screen is paused here so that resuming it later makes it show the new avatar in
        // its drawer.
        mc.pause();
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The phone number is shown masked, keeping its first three and last four digits.
        assertEquals("138****0000", ((TextView) profile.findViewById(R.id.tv_phone)).getText().toString());

        // With the permissions already granted, the camera button goes straight to the picker
        // without asking for them.
        shadowOf((Application) CSApplication.getInstance()).grantPermissions(PERMISSIONS);
        tap(profile, R.id.btn_camera);
        Intent toPicker = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertTrue(toPicker.getBooleanExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, false));
        Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class, toPicker).setup().get();
        Intent toCamera = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, toCamera.getAction());
        // The results are chained by hand: the camera's photo goes back to the picker, and the
        // picker's own result code and intent go back to the profile screen.
        shadowOf(picker).receiveResult(toCamera, Activity.RESULT_OK, new Intent().putExtra("data", redPhoto()));
        shadowOf(profile).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitUntil(() -> Constant.USER_HEAD_CHANGE);

        String avatar = cachedUser().getAvatar();
        // The avatar URL is passed as the assertion message, so a failure prints it.
        assertTrue(avatar, avatar.contains("/static/prod/13800000000/image/avatar/") && avatar.endsWith(".jpg"));
        // The stored file is fetched over HTTP to check that the server serves it as a JPEG.
        HttpURLConnection file = (HttpURLConnection) new URL(avatar).openConnection();
        assertEquals(200, file.getResponseCode());
        assertEquals("image/jpeg", file.getContentType());
        showsRedPhoto((ImageView) profile.findViewById(R.id.civ_head));
        profile.finish();
        mc.resume();
        showsRedPhoto((ImageView) main.findViewById(R.id.civ_head));
    }

    @Test
    public void albumAsksForPermissionsAndAFailedUploadIsTold() throws Exception {
        loginAs("13800000000", "123456");
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        tap(profile, R.id.btn_photo);
        // The request code 2 matches the code passed to onRequestPermissionsResult below.
        assertEquals(2, shadowOf(profile).getNextStartedActivityForResult().requestCode); // Android is asked
        int g = PackageManager.PERMISSION_GRANTED, d = PackageManager.PERMISSION_DENIED;
        // One denial out of three is enough to show the refusal message and start no picker.
        profile.onRequestPermissionsResult(2, PERMISSIONS, new int[]{g, d, g});
        assertEquals("授权被拒绝,不能访问相机和外部储存,请前往应用管理授权!", toast());
        assertNull(shadowOf(profile).getNextStartedActivityForResult());
        profile.onRequestPermissionsResult(2, PERMISSIONS, new int[]{g, g, g});
        Intent toPicker = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The album path opens the picker without the camera option.
        assertFalse(toPicker.getBooleanExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, true));

        Activity picker = Robolectric.buildActivity(PhotoPickerActivity.class, toPicker).setup().get();
        Intent toAlbum = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, toAlbum.getAction());
        // A real JPEG is written to the cache directory, so the album result points at a file that
        // can be decoded.
        File chosen = new File(profile.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(chosen)) {
            redPhoto().compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(picker).receiveResult(toAlbum, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));
        server.stop(); // the file store is out of reach
        shadowOf(profile).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitUntil(() -> "上传失败，请稍后再试".equals(toast()));
        // The failed upload writes nothing to the cached user record.
        assertNull(cachedUser());
    }
}
