/*
 * Robolectric tests of MsgActivity, the message list reached from the map's message icon. Each
 * test logs in, may add messages through admin, opens the list with the Intent the map started,
 * and waits for the list to load. It then taps rows, swipes, drags and uses the menu while
 * checking titles, read marks and the empty view. The row helpers build a fresh row view through
 * the adapter on each call, so read marks are always read from current data. drag converts
 * view-local coordinates into window coordinates, feeds the decor view one down event, ten moves
 * and one up event, then runs the main looper for half a second.
 */
package com.prileno.shared.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.prileno.shared.R;
import com.prileno.shared.ServerTestCase;
import com.prileno.shared.home.activity.MainActivity;
import com.prileno.shared.home.activity.MsgActivity;
import com.prileno.shared.home.activity.MsgDetailActivity;
import com.prileno.shared.login.activity.PasswordLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static com.prileno.shared.home.MainJobTest.started;
import static com.prileno.shared.home.MainJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12: the message list from the map's message icon. */
public class MsgJobTest extends ServerTestCase {

    /** Opens the message list from the map as the user does and waits for its first load. */
    static ActivityController<MsgActivity> openMessages() {
        // The list is reached the way a user reaches it, and MsgActivity is built from the exact
        // Intent the tap started so that any extras match.
        MainActivity main = MainJobTest.startMain();
        MainJobTest.tap(main, R.id.iv_map_fragment_message);
        return Robolectric.buildActivity(MsgActivity.class, started(main)).setup();
    }

    static ListView list(Activity activity) {
        return activity.findViewById(R.id.msg_list_view);
    }

    /** The row the list shows at a position. */
    static View row(ListView list, int position) {
        // Passing a null convertView makes the adapter build a new view, not the one on screen.
        // Clicks therefore go through list.getChildAt instead.
        return list.getAdapter().getView(position, null, list);
    }

    static String title(ListView list, int position) {
        return text(row(list, position).findViewById(R.id.msg_title));
    }

    static boolean unread(ListView list, int position) {
        ImageView mark = row(list, position).findViewById(R.id.image_msg);
        // A row counts as unread when its image was created from img_message_notify; the shadow
        // drawable records the resource id it came from.
        return shadowOf(mark.getDrawable()).getCreatedFromResId() == R.drawable.img_message_notify;
    }

    static void settle() {
        // Running the looper for 500 ms lets queued posts, scrolling and swipe animations finish
        // before the next step reads the views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** A finger drag over the screen, from (x, y) by (dx, dy). */
    static void drag(Activity activity, View on, float x, float y, float dx, float dy) {
        // getLocationInWindow gives the view's offset in the window, which is added so that x and
        // y can be given relative to the view.
        int[] at = new int[2];
        on.getLocationInWindow(at);
        x += at[0];
        y += at[1];
        View root = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        // Every event shares downTime t, which makes them a single gesture.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        // The up event at t + 220 lands 20 ms after the last move, at the full offset.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        settle();
    }

    @Test
    public void readOpenAndSwipeDeleteMessages() throws Exception {
        // This user has four messages, and the first two are unread.
        loginAs("13800000000", "123456");
        ActivityController<MsgActivity> controller = openMessages();
        final MsgActivity msgs = controller.get();
        final ListView list = list(msgs);
        waitUntil(() -> list.getCount() == 4);
        assertEquals("消息", text(msgs.findViewById(R.id.tiele_title)));
        assertEquals("周末用车优惠", title(list, 0));
        assertEquals("违章提醒", title(list, 1));
        assertEquals("身份认证已通过", title(list, 2));
        assertTrue(unread(list, 0) && unread(list, 1) && !unread(list, 2) && !unread(list, 3));

        // Opening an unread message marks it read and shows it.
        settle();
        // performItemClick needs a laid-out child at position 0, which the settle call above
        // provides.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = started(msgs);
        assertEquals(MsgDetailActivity.class.getName(), open.getComponent().getClassName());
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, open).setup().get();
        assertEquals("周末用车优惠", text(detail.findViewById(R.id.tv_msg_detail_title)));
        assertTrue(text(detail.findViewById(R.id.tv_msg_detail_content)).startsWith("本周末用车满10元立减5元"));
        // Opening it marked it read, and the list reloads with the mark.
        waitUntil(() -> !unread(list, 0));
        // Back on the list, it reloads once more and it stays read.
        controller.pause().resume();
        // The test waits until the latest dialog has closed before reading the mark again.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(unread(list, 0));

        // Swiping a row left shows its delete button.
        settle();
        // The drag starts 20 px inside the right edge, at the vertical middle of the second row,
        // and moves 300 px left.
        View second = list.getChildAt(1);
        drag(msgs, list, list.getWidth() - 20, second.getTop() + second.getHeight() / 2f, -300, 0);
        // A positive scrollX means the row slid left and revealed its hidden second child, which
        // holds the delete button.
        assertTrue(second.getScrollX() > 0);
        ((ViewGroup) ((ViewGroup) second).getChildAt(1)).getChildAt(0).performClick();
        // Deleting drops the count from 4 to 3, so the former third row moves up to position 1.
        waitUntil(() -> list.getCount() == 3);
        assertEquals("身份认证已通过", title(list, 1));
    }

    @Test
    public void menuMarksAllReadThenDeletesAll() throws Exception {
        loginAs("13800000000", "123456");
        final MsgActivity msgs = openMessages().get();
        final ListView list = list(msgs);
        waitUntil(() -> list.getCount() == 4);
        // The menu opens a dialog with the mark-all-read and delete-all actions.
        msgs.findViewById(R.id.iv_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_all_read).performClick();
        // Only rows 0 and 1 were unread, so those are the two checked.
        waitUntil(() -> !unread(list, 0) && !unread(list, 1));

        msgs.findViewById(R.id.iv_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_all_delete).performClick();
        // After delete-all, the empty view replaces the list, and the menu icon is hidden as well.
        waitUntil(() -> msgs.findViewById(R.id.rl_none).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, msgs.findViewById(R.id.srl_msg).getVisibility());
        assertEquals(View.GONE, msgs.findViewById(R.id.iv_menu).getVisibility());
    }

    @Test
    public void pagesLoadAtTheBottomAndPullRefreshes() throws Exception {
        loginAs("13800000000", "123456");
        // Seven identity results plus the four existing messages make 11, so the first page shows
        // 10 and the remaining one needs a second page.
        for (int i = 0; i < 7; i++)
            admin("identity?mobile=13800000000&result=PASS");
        final MsgActivity msgs = openMessages().get();
        final ListView list = list(msgs);
        waitUntil(() -> list.getCount() == 10);
        settle();
        // Dragging 3000 px up from near the bottom scrolls past the last row, which triggers
        // loading the next page.
        drag(msgs, list, 100, list.getHeight() - 20, 0, -3000);
        waitUntil(() -> list.getCount() == 11);
        settle();
        drag(msgs, list, 100, list.getHeight() - 20, 0, -3000);
        // A third load finds nothing more, so the toast appears and the count stays at 11.
        waitUntil(() -> "没有更多加载了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, list.getCount());

        // A FAIL result adds a 12th message, which should come first after the refresh.
        admin("identity?mobile=13800000000&result=FAIL");
        // The list must be at its top for the downward drag from y = 20 to 620 to start a
        // pull-to-refresh.
        list.setSelection(0);
        settle();
        drag(msgs, list, 100, 20, 0, 600);
        SwipeRefreshLayout pull = msgs.findViewById(R.id.srl_msg);
        assertTrue(pull.isRefreshing());
        // The spinner hands over when its animation ends on a drawn frame, which Robolectric does not draw.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        // The refresh replaces the list with the first page, so the newest message is on top and
        // the count is back to 10.
        waitUntil(() -> "身份认证未通过".equals(title(list, 0)));
        assertEquals(10, list.getCount());
    }

    @Test
    public void noMessagesShowTheEmptyViewAndLoggedOutGoesToLogin() throws Exception {
        // This user has no messages, so the empty view shows and the list stays empty.
        loginAs("13900000000", "123456");
        final MsgActivity msgs = openMessages().get();
        waitUntil(() -> msgs.findViewById(R.id.rl_none).getVisibility() == View.VISIBLE);
        assertEquals(0, list(msgs).getCount());

        // Clearing this user's preferences logs the user out, so the next MsgActivity finishes at
        // once and starts the password login screen.
        msgs.getSharedPreferences("user_13900000000", 0).edit().clear().commit();
        MsgActivity loggedOut = Robolectric.buildActivity(MsgActivity.class).setup().get();
        assertTrue(loggedOut.isFinishing());
        assertEquals(PasswordLoginActivity.class.getName(), started(loggedOut).getComponent().getClassName());
    }
}
