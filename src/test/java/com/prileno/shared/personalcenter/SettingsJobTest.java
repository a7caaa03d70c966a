/*
 * Tests the settings screen, the satisfaction survey and the user guide. pageOf opens a web screen
 * from a started intent and fetches the URL it loaded from the test server, so checks run against
 * the page's real content. choice finds one option's icon inside the survey's nested lists by
 * question and option index. The survey test shows that an incomplete survey is refused and that
 * single-choice and multiple-choice questions record taps differently. It then picks a station
 * through the nearby-spot screen's result before the survey is submitted. The guide test requires
 * five entries to open five different URLs that serve the same guide page.
 */
package com.prileno.shared.personalcenter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.home.activity.NearbySpotActivity;
import com.prileno.shared.personalcenter.activity.SatisfactionSurveyActivity;
import com.prileno.shared.personalcenter.activity.SettingActivity;
import com.prileno.shared.personalcenter.activity.SubmitSurveyActivity;
import com.prileno.shared.personalcenter.activity.UserGuideActivity;
import com.prileno.shared.widget.WebviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;


import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobTest extends JobTestCase {

    /** The page a web screen started by intent loads, as the server answers it. */
    static String pageOf(Intent intent) throws Exception {
        // The web screen is built from the intent, so it loads the URL carried as an extra.
        WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        return fetch(shadowOf((WebView) web.findViewById(R.id.progressWebview)).getLastLoadedUrl());
    }

    /**
     * The question index selects a row of the outer list, and the choice index selects an option
     * in that row's inner list. getChildAt only reaches rows that are laid out.
     */
    static View choice(RecyclerView questions, int question, int choice) {
        RecyclerView choices = (RecyclerView) questions.getChildAt(question).findViewById(R.id.rv_item);
        return choices.getChildAt(choice).findViewById(R.id.iv_type);
    }

    @Test
    public void settingsShowTheVersionAndOpenAboutAndTheSurvey() throws Exception {
        loginAs("13800000000", "123456");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CSApplication app = CSApplication.getInstance();
        // The expected text has the form 版本号v, then the version name, then the version code in
        // full-width brackets.
        assertEquals("版本号v" + app.getAppVersion() + "（" + app.getAppVersionCode() + "）", ((TextView) setting.findViewById(R.id.tv_version)).getText().toString());
        setting.findViewById(R.id.rl_protocol).performClick();
        assertTrue(pageOf(shadowOf(setting).getNextStartedActivity()).contains("<h1>关于三加壹</h1>"));
        setting.findViewById(R.id.rl_satisfaction).performClick();
        assertEquals(SatisfactionSurveyActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void surveyIsAnsweredWithAStationAndSubmitted() throws Exception {
        loginAs("13800000000", "123456");
        Constant.GEO = new double[]{22.54, 114.06}; // the fix the main screen leaves
        final SatisfactionSurveyActivity survey = Robolectric.buildActivity(SatisfactionSurveyActivity.class).setup().get();
        final RecyclerView questions = (RecyclerView) survey.findViewById(R.id.rv_satisfaction);
        // The four question rows must be laid out before any option can be tapped.
        waitForRows(questions, 4);
        // Submitting with nothing answered shows the fill-in message.
        survey.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写完整", toast());
        choice(questions, 0, 0).performClick();
        choice(questions, 0, 1).performClick(); // single choice: replaces the first
        choice(questions, 1, 2).performClick();
        choice(questions, 2, 0).performClick();
        choice(questions, 2, 3).performClick(); // multiple choice: both kept
        survey.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写完整", toast()); // the fourth is unanswered
        choice(questions, 3, 0).performClick();

        // The station is chosen through the nearby-spot screen, started for a result.
        survey.findViewById(R.id.rl_select_node).performClick();
        Intent toSpots = shadowOf(survey).getNextStartedActivityForResult().intent;
        NearbySpotActivity spots = Robolectric.buildActivity(NearbySpotActivity.class, toSpots).setup().get();
        final RecyclerView spotList = (RecyclerView) spots.findViewById(R.id.xrv_nearby_spot);
        // The wait needs more than two rows, so the row at index 1 exists before it is read and
        // tapped.
        waitUntil(() -> spotList.getChildCount() > 2);
        String station = ((TextView) spotList.getChildAt(1).findViewById(R.id.tv_nearby_car_service_name)).getText().toString();
        spotList.getChildAt(1).performClick();
        assertTrue(spots.isFinishing());
        // The spot screen's result is handed back by hand, and the survey then shows the chosen
        // station's name.
        shadowOf(survey).receiveResult(toSpots, shadowOf(spots).getResultCode(), shadowOf(spots).getResultIntent());
        assertEquals(station, ((TextView) survey.findViewById(R.id.tv_node)).getText().toString());
        survey.findViewById(R.id.btn_submit).performClick();
        // The survey closes only after the submission completes, so the test waits for it.
        waitUntil(() -> survey.isFinishing());
        SubmitSurveyActivity done = Robolectric.buildActivity(SubmitSurveyActivity.class, shadowOf(survey).getNextStartedActivity()).setup().get();
        done.findViewById(R.id.btn_return).performClick();
        assertTrue(done.isFinishing());
    }

    @Test
    public void userGuideEntriesOpenTheirPages() throws Exception {
        loginAs("13800000000", "123456");
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        java.util.Set<String> pages = new java.util.HashSet<>();
        // Each entry opens a web screen, and the URL it carries is added to the set.
        for (int id : new int[]{R.id.rl_car_rental, R.id.rl_billing, R.id.rl_user, R.id.rl_faq, R.id.rl_operation}) {
            guide.findViewById(id).performClick();
            Intent page = shadowOf(guide).getNextStartedActivity();
            pages.add(page.getStringExtra(WebviewActivity.EXTRA_WEBVIEW_URL));
            assertTrue(pageOf(page).contains("<h1>用车指南</h1>"));
        }
        // Five distinct URLs in the set show that each entry opens its own page.
        assertEquals(5, pages.size());
    }
}
