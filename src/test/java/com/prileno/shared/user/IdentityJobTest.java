package com.prileno.shared.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.foamtrace.photopicker.PhotoPickerActivity;
import com.foamtrace.photopicker.PhotoPreviewActivity;
import com.prileno.shared.R;
import com.prileno.shared.ServerTestCase;
import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.base.BaseVo;
import com.prileno.shared.user.dto.UserIdentityInfoDto;
import com.prileno.shared.user.vo.UserIdentityInfoVo;
import com.prileno.shared.home.activity.MainActivity;
import com.prileno.shared.personalcenter.activity.AuditStatusActivity;
import com.prileno.shared.user.activity.IdentificationInfoActivity;
import com.prileno.shared.user.activity.IdentificationPersionalInfoActivity;
import com.prileno.shared.user.activity.ResultHintActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IdentityJobTest extends ServerTestCase {

    /**
     * A 64x40 PNG is encoded once and reused as the content of every gallery image.
     */
    static final byte[] GALLERY_BYTES = png(64, 40);
    /**
     * This counter gives each gallery image its own URI.
     */
    private static int images;

    static byte[] png(int w, int h) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** An image the system picker offers. */
    static Uri galleryImage() {
        // The pre-increment makes the first URI end in "/1".
        Uri uri = Uri.parse("content://media/external/images/media/" + ++images);
        // A fresh stream is registered for each URI because a stream can be read only once.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(GALLERY_BYTES));
        return uri;
    }

    /** Taps a button of the photo pop-up; the picker it opens takes the photo from the camera or the system picker. */
    static void pickPhoto(Activity host, int button) {
        // The pop-up is looked up on the application, since it is not owned by an activity's view
        // tree.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(host).getNextStartedActivity();
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, started).setup().get();
        Intent asked = shadowOf(picker).getNextStartedActivity();
        // A camera capture answers with a 48x64 bitmap in the "data" extra. Any other request gets
        // a new gallery URI.
        Intent answer = MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())
                ? new Intent().putExtra("data", Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888)) : new Intent().setData(galleryImage());
        shadowOf(picker).receiveResult(asked, Activity.RESULT_OK, answer);
        // The picker's result goes back to the host, followed by the 5 ms pause, so the next photo
        // gets a different file name.
        IdCameraJobTest.answer(host, started, picker);
    }

    static void operator(String query) throws Exception {
        admin("identity?" + query);
    }

    /** The drawer as it shows on coming back to the map: the server's status. */
    static void drawerShows(ActivityController<MainActivity> main, final String status) {
        // The drawer re-reads the status on resume. The answer arrives asynchronously, hence the
        // wait instead of an immediate read.
        main.pause().resume();
        final TextView text = main.get().findViewById(R.id.tv_identity_statues);
        waitUntil(() -> status.equals(text.getText().toString()));
    }

    /** The seeded user 13900000000 has sent the server's sample photos for review. */
    static void sentForReview() throws Exception {
        loginAs("13900000000", "123456");
        UserIdentityInfoVo vo = new UserIdentityInfoVo();
        vo.setIdentityAuthType(UserIdentityInfoVo.IdentityAuthType.MAINLAND_ID);
        vo.setIdCardImageFront("img/idcard-front.png");
        vo.setIdCardImageBack("img/idcard-back.png");
        vo.setDriversLicenseImageFront("img/licence-front.png");
        vo.setDriversLicenseImageBack("img/licence-back.png");
        vo.setCurrentUserPhoto("img/photo.png");
        // Each test using this starts from a user whose submission is already under review on the
        // server.
        assertEquals(200, ApiManager.putIdentityInfo(vo).blockingFirst().getCode());
    }

    /** The four document photos: the ID card through the ID camera, the licence from the picker. */
    static void fillDocuments(IdentificationInfoActivity info) {
        // The ID card's front and back go through the ID camera. The licence is taken once from
        // the gallery and once from the camera.
        IdCameraJobTest.tap(info, R.id.layout_id_front);
        IdCameraJobTest.shootIdCard(info);
        IdCameraJobTest.tap(info, R.id.layout_id_back);
        IdCameraJobTest.shootIdCard(info);
        IdCameraJobTest.tap(info, R.id.layout_license_front);
        pickPhoto(info, R.id.btn_photo);
        IdCameraJobTest.tap(info, R.id.layout_license_back);
        pickPhoto(info, R.id.btn_camera);
    }

    @Test
    public void submitsTheDocumentsAndTheSelfieForReview() throws Exception {
        loginAs("13900000000", "123456");
        IdCameraJobTest.grantCameraAndStorage();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Before any submission, the drawer shows the initial not-yet-verified status.
        assertEquals("身份未认证", ((TextView) main.get().findViewById(R.id.tv_identity_statues)).getText().toString());
        IdCameraJobTest.tap(main.get(), R.id.ll_identity);
        IdentificationInfoActivity info = Robolectric.buildActivity(IdentificationInfoActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        fillDocuments(info);
        IdCameraJobTest.tap(info, R.id.btn_submit);

        IdentificationPersionalInfoActivity selfie = Robolectric.buildActivity(IdentificationPersionalInfoActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        IdCameraJobTest.tap(selfie, R.id.img_aipi_persional_photo);
        pickPhoto(selfie, R.id.btn_camera);
        IdCameraJobTest.tap(selfie, R.id.btn_aipi_preview);
        Intent preview = shadowOf(selfie).getNextStartedActivity();
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        ArrayList<String> photos = preview.getStringArrayListExtra("extra_photos");
        // Four documents plus the selfie give 5 paths. The set would shrink if two photos had
        // shared a file name.
        assertEquals(5, new HashSet<>(photos).size());

        IdCameraJobTest.tap(selfie, R.id.btn_aipi_submit);
        // Submitting is asynchronous. Both the selfie screen and the document screen close once
        // the server accepts.
        waitUntil(() -> selfie.isFinishing());
        assertTrue(info.isFinishing());
        Intent hint = shadowOf(selfie).getNextStartedActivity();
        ResultHintActivity result = Robolectric.buildActivity(ResultHintActivity.class, hint).setup().get();
        assertEquals("我们会在3天内审核您上传的资料\n并以短信的形式通知您", ((TextView) result.findViewById(R.id.tv_hint)).getText().toString());
        drawerShows(main, "身份认证中");
        BaseDto<UserIdentityInfoDto> sent = ApiManager.findIdentityInfo(new BaseVo()).blockingFirst();
        assertEquals(UserIdentityInfoDto.Status.AUDIT_ING, sent.getData().getStatus());
        // The selfie URL the server stores must be served with a non-empty body.
        HttpURLConnection photo = (HttpURLConnection) new URL(sent.getData().getCurrentUserPhoto()).openConnection();
        assertEquals(200, photo.getResponseCode());
        assertTrue(photo.getContentLength() > 0);
    }

    @Test
    public void operatorPassShowsVerifiedAndOpensTheAuditStatus() throws Exception {
        sentForReview();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        drawerShows(main, "身份认证中");
        // Earlier starts are cleared so that the null check below sees only what this tap started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        IdCameraJobTest.tap(main.get(), R.id.ll_identity);
        // While the review is pending, the tap only toasts the status and opens nothing.
        assertEquals("身份认证中", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main.get()).getNextStartedActivity());

        // The audit status screen is checked below for the name and number this operator pass
        // sets.
        operator("mobile=13900000000&result=PASS&realName=%E5%BC%A0%E4%B8%89&idCardNum=440301199001011234");
        drawerShows(main, "身份已认证");
        IdCameraJobTest.tap(main.get(), R.id.ll_identity);
        AuditStatusActivity status = Robolectric.buildActivity(AuditStatusActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        final TextView text = status.findViewById(R.id.tv_audit_status);
        waitUntil(() -> "身份已认证".equals(text.getText().toString()));
        assertTrue(((TextView) status.findViewById(R.id.tv_real_name)).getText().toString().contains("张三"));
        assertTrue(((TextView) status.findViewById(R.id.tv_id_card_num)).getText().toString().contains("440301199001011234"));
    }

    @Test
    public void operatorFailReloadsThePhotosSentWithTheirFailedMarks() throws Exception {
        sentForReview();
        operator("mobile=13900000000&result=FAIL");
        IdCameraJobTest.grantCameraAndStorage();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        drawerShows(main, "身份认证失败");
        IdCameraJobTest.tap(main.get(), R.id.ll_identity);
        Intent reload = shadowOf(main.get()).getNextStartedActivity();
        // After a failed review, the document screen is opened with "isGetInfo" so it reloads the
        // photos that were sent.
        assertTrue(reload.getBooleanExtra("isGetInfo", false));
        final IdentificationInfoActivity info = Robolectric.buildActivity(IdentificationInfoActivity.class, reload).setup().get();
        final int[] photos = {R.id.iv_id_front, R.id.iv_id_back, R.id.iv_license_front, R.id.iv_license_back};
        // The old photos load asynchronously. The wait ends only when all four image views have a
        // drawable.
        waitUntil(() -> {
            for (int id : photos) if (((ImageView) info.findViewById(id)).getDrawable() == null) return false;
            return true;
        });
        for (int mark : new int[]{R.id.layout_id_front_result, R.id.layout_id_back_result, R.id.layout_license_front_result, R.id.layout_license_back_result})
            assertEquals(View.VISIBLE, info.findViewById(mark).getVisibility());

        // the photos shown are the old ones: a new submission needs all four anew
        IdCameraJobTest.tap(info, R.id.layout_license_front);
        pickPhoto(info, R.id.btn_photo);
        // Replacing a photo hides its failed mark.
        assertEquals(View.GONE, info.findViewById(R.id.layout_license_front_result).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        IdCameraJobTest.tap(info, R.id.btn_submit);
        // Submitting is still refused while three slots hold old photos.
        assertEquals("请上传相关文件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void hongKongMacaoPermitsComeFromThePickerAndTheSelfieStepChecksItsFiles() throws Exception {
        sentForReview();
        IdCameraJobTest.grantCameraAndStorage();
        // With no "isGetInfo" extra the form starts empty, even though a review is pending.
        IdentificationInfoActivity info = Robolectric.buildActivity(IdentificationInfoActivity.class).setup().get();
        IdCameraJobTest.tap(info, R.id.layout_not_continent);
        // Choosing the non-mainland option renames the document titles.
        assertEquals("1.往来内地/大陆通行证", ((TextView) info.findViewById(R.id.tv_identity_title)).getText().toString());
        assertEquals("正面", ((TextView) info.findViewById(R.id.tv_front_title)).getText().toString());
        for (int slot : new int[]{R.id.layout_id_front, R.id.layout_id_back, R.id.layout_license_front, R.id.layout_license_back}) {
            IdCameraJobTest.tap(info, slot);
            pickPhoto(info, R.id.btn_photo);
        }
        IdCameraJobTest.tap(info, R.id.btn_submit);
        Intent next = shadowOf(info).getNextStartedActivity();
        // The chosen document type travels to the selfie step as a serializable extra.
        assertEquals(UserIdentityInfoVo.IdentityAuthType.HKMACAO_ID, ((UserIdentityInfoVo) next.getSerializableExtra("UserIdentityInfoVo")).getIdentityAuthType());
        final IdentificationPersionalInfoActivity selfie = Robolectric.buildActivity(IdentificationPersionalInfoActivity.class, next).setup().get();
        // Submitting with no selfie is refused locally with the same toast as missing documents.
        IdCameraJobTest.tap(selfie, R.id.btn_aipi_submit);
        assertEquals("请上传相关文件", ShadowToast.getTextOfLatestToast());

        // already under review: the server refuses, the hint screen tells why
        IdCameraJobTest.tap(selfie, R.id.btn_aipi_re_photo);
        pickPhoto(selfie, R.id.btn_camera);
        IdCameraJobTest.tap(selfie, R.id.btn_aipi_submit);
        waitUntil(() -> selfie.isFinishing());
        assertTrue(info.isFinishing());
        // The server refuses because sentForReview already left a pending review. The hint screen
        // receives its reason as the "hint" extra.
        assertEquals("您的资料正在审核中,请耐心等待", shadowOf(selfie).getNextStartedActivity().getStringExtra("hint"));
    }
}
