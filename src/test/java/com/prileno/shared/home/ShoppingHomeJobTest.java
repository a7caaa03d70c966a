/*
 * Robolectric tests of ShoppingMainActivity, run with native graphics so that views really draw
 * into a Bitmap. Each test sets up the shop configuration through ShoppingPageJobTest.appConf(),
 * whose result prefixes every expected link. It may log in or replace shop data through shop(),
 * then builds the activity and waits on loaded() until every section is filled. Each tap is
 * checked by opened(), which runs the main looper and reads the URL extra of the started
 * ShoppingActivity. That read removes the Intent from the shadow's queue, so one opened() call
 * follows each tap.
 */
package com.prileno.shared.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prileno.shared.R;
import com.prileno.shared.ServerTestCase;
import com.prileno.shared.home.activity.ShoppingActivity;
import com.prileno.shared.home.activity.ShoppingMainActivity;
import com.prileno.shared.home.dto.AdvDto;
import com.prileno.shared.home.fragment.BannerFragment;
import com.prileno.shared.widget.SpecificViewPager;
import com.prileno.shared.widget.VerticalTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The native shop home: its sections load from the shop endpoints and every tap opens the shop page on its link. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShoppingHomeJobTest extends ServerTestCase {
    /**
     * Each test sets this field before using view, opened, dots or bannerShown.
     */
    private ShoppingMainActivity home;

    /**
     * The return type is inferred at the call site, so callers get RecyclerView, ViewGroup and
     * other types without a cast.
     */
    private <T extends View> T view(int id) {
        return home.findViewById(id);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * This works only for positions the list has bound a view holder for; otherwise
     * findViewHolderForAdapterPosition returns null.
     */
    private static View item(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The link the last tap opened the shop page on. */
    private String opened() {
        // The looper is run first so that clicks posted to the main thread have started their
        // activity before the Intent is read.
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ShoppingActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("URL");
    }

    private void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now; the event is recycled after dispatch, so it must
        // not be kept.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(event);
        event.recycle();
    }

    private String tapBanner() {
        SpecificViewPager banner = view(R.id.pic_view_pager);
        // A down and an up event at the same point make a tap, not a swipe, so the pager handles
        // it as a click on the current ad.
        touch(banner, MotionEvent.ACTION_DOWN, 50, 50);
        touch(banner, MotionEvent.ACTION_UP, 50, 50);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
        return opened();
    }

    /** The link of the ad the banner's current page shows. */
    private String bannerShown() {
        // The current banner page is the BannerFragment whose user-visible hint is set; the method
        // returns null when no such page exists.
        for (Fragment page : home.getSupportFragmentManager().getFragments())
            if (page instanceof BannerFragment && page.getUserVisibleHint())
                return ((AdvDto.AdvListBean) page.getArguments().getSerializable("adv")).getUrl();
        return null;
    }

    /** Replaces a part of the stand-in server's shop data. */
    private static void shop(String part, String json) throws Exception {
        // The JSON is URL-encoded because it travels as a query parameter.
        admin("shop?part=" + part + "&json=" + URLEncoder.encode(json, "UTF-8"));
    }

    /** The banner's dots as drawn: ● for the white (current) one, ○ for the others. */
    private String dots() {
        View dots = view(R.id.indicator_view);
        // The view is drawn into a bitmap of its own size, and only its middle row of pixels is
        // scanned.
        Bitmap bitmap = Bitmap.createBitmap(dots.getWidth(), dots.getHeight(), Bitmap.Config.ARGB_8888);
        dots.draw(new Canvas(bitmap));
        StringBuilder shown = new StringBuilder();
        int max = 0;
        // Each run of pixels that are not fully transparent counts as one dot, and the highest
        // alpha in the run decides the symbol. For example, alphas 0,255,255,0,120,0 give "●○".
        for (int x = 0; x <= dots.getWidth(); x++) {
            // At x equal to the width, alpha is forced to 0, so a dot touching the right edge is
            // still closed and appended.
            int alpha = x < dots.getWidth() ? bitmap.getPixel(x, dots.getHeight() / 2) >>> 24 : 0;
            if (alpha > 0)
                max = Math.max(max, alpha);
            else if (max > 0) {
                shown.append(max == 255 ? '●' : '○');
                max = 0;
            }
        }
        return shown.toString();
    }

    private boolean loaded() {
        RecyclerView daily = view(R.id.rc_daily_new), goods = view(R.id.rc_private), cates = view(R.id.sort_view_pager);
        ViewGroup more = view(R.id.ll_sale_group_container);
        // Every section must be filled: content descriptions on the search view, cart number and
        // third offer image, banner adapter, ticker text, 4 categories, 3 daily items, 4 goods,
        // and one sale group holding 2 items.
        return view(R.id.view_top_search).getContentDescription().length() > 0 && view(R.id.tv_cart_num).getContentDescription().length() > 0
                && ((SpecificViewPager) view(R.id.pic_view_pager)).getAdapter() != null && ((TextView) ((VerticalTextView) view(R.id.roll_view)).getCurrentView()).length() > 0
                && cates.getAdapter().getItemCount() == 4 && daily.getAdapter().getItemCount() == 3 && goods.getAdapter().getItemCount() == 4
                && view(R.id.iv_ex_gratia_3).getContentDescription().length() > 0 && more.getChildCount() == 1
                && ((RecyclerView) more.findViewById(R.id.rc_on_sale)).getAdapter().getItemCount() == 2;
    }

    @Test
    public void shopHomeShowsItsSectionsAndEachTapOpensItsLink() throws Exception {
        String shop = ShoppingPageJobTest.appConf();
        loginAs("13800000000", "123456");
        home = Robolectric.buildActivity(ShoppingMainActivity.class).setup().get();
        waitUntil(this::loaded);

        view(R.id.view_top_search).performClick();
        assertEquals(shop + "/search.html", opened());
        assertEquals(View.VISIBLE, view(R.id.tv_cart_num).getVisibility());
        // The logged-in user's cart count is "2".
        assertEquals("2", text(view(R.id.tv_cart_num)));
        view(R.id.view_top_cart).performClick();
        assertEquals(shop + "/cart.html", opened());
        view(R.id.view_top_share).performClick();
        assertEquals(shop + "/member.html", opened());

        VerticalTextView ticker = view(R.id.roll_view);
        assertEquals("商城全场满99包邮", text(ticker.getCurrentView()));
        ticker.getCurrentView().performClick();
        assertEquals(shop + "/index.html", opened());
        // After three seconds the ticker has rolled to its next line.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("会员积分可抵现金", text(ticker.getCurrentView()));
        ticker.getCurrentView().performClick();
        assertEquals(shop + "/member.html", opened());

        // The banner has two ads with the first current; after five seconds the second is current.
        assertEquals("●○", dots());
        assertEquals(shop + "/goods/201.html", tapBanner());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("○●", dots());
        assertEquals(shop + "/goods/302.html", tapBanner());

        RecyclerView cates = view(R.id.sort_view_pager);
        assertEquals("安全应急", text(item(cates, 2).findViewById(R.id.tv_title_name)));
        // The four categories fit on one page, so the indicator shows a single dot.
        assertEquals(1, ((ViewGroup) view(R.id.ll_dot_view)).getChildCount());
        item(cates, 2).performClick();
        assertEquals(shop + "/index.html", opened());

        RecyclerView daily = view(R.id.rc_daily_new);
        assertEquals("热卖推荐", text(view(R.id.axg_header_1)));
        assertEquals("车载充电器", text(item(daily, 1).findViewById(R.id.tv_daily_staff_name)));
        // A daily item that is on sale has no mask and opens its goods page. A finished item or
        // one announced for tomorrow shows a toast instead.
        assertEquals(View.GONE, item(daily, 1).findViewById(R.id.view_mask).getVisibility());
        item(daily, 1).performClick();
        assertEquals(shop + "/goods/102.html", opened());
        assertEquals("已结束", text(item(daily, 0).findViewById(R.id.view_mask)));
        item(daily, 0).performClick();
        assertEquals("已结束", ShadowToast.getTextOfLatestToast());
        assertEquals("明天预告", text(item(daily, 2).findViewById(R.id.view_mask)));
        item(daily, 2).performClick();
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        view(R.id.tv_daily_new).performClick();
        assertEquals(shop + "/index.html", opened());

        RecyclerView goods = view(R.id.rc_private);
        assertEquals("每日新品", text(view(R.id.axg_header_2)));
        assertEquals("行车记录仪", text(item(goods, 0).findViewById(R.id.tv_private_name)));
        // The price is shown as "¥" followed by the double's default string, here 299.0.
        assertEquals("¥299.0", text(item(goods, 0).findViewById(R.id.private_price)));
        item(goods, 1).performClick();
        assertEquals(shop + "/goods/202.html", opened());

        assertEquals("特惠专区", text(view(R.id.axg_header_3)));
        view(R.id.iv_ex_gratia_2).performClick();
        assertEquals(shop + "/goods/302.html", opened());

        ViewGroup more = view(R.id.ll_sale_group_container);
        assertEquals("车品特卖", text(more.findViewById(R.id.axg_header_4)));
        RecyclerView sale = more.findViewById(R.id.rc_on_sale);
        assertEquals("座椅套", text(item(sale, 1).findViewById(R.id.tv_private_name)));
        item(sale, 1).performClick();
        assertEquals(shop + "/goods/402.html", opened());
    }

    @Test
    public void pullToRefreshLoadsAgainAndTheCartShowsAfterLogin() throws Exception {
        String shop = ShoppingPageJobTest.appConf();
        // This test builds the page without logging in, so the cart number starts invisible.
        home = Robolectric.buildActivity(ShoppingMainActivity.class).setup().get();
        waitUntil(this::loaded);
        assertEquals(View.INVISIBLE, view(R.id.tv_cart_num).getVisibility());
        assertEquals(shop + "/goods/201.html", bannerShown());

        loginAs("13800000000", "123456");
        // After the refresh, the banner holds only this single ad.
        shop("adv", "[{\"img\": \"{host}/static/img/adv-2.png\", \"url\": \"{host}/shop/goods/302.html\"}]");
        SwipeRefreshLayout refresh = view(R.id.view_refresh);
        ShadowView.setUseRealViewAnimations(true); // the spinner's listener is told only when a drawn frame ends its animation
        try {
            // The drag goes from y = 20 to 600 in 40 px steps, 15 moves in all.
            touch(refresh, MotionEvent.ACTION_DOWN, 100, 20);
            for (int y = 40; y <= 600; y += 40)
                touch(refresh, MotionEvent.ACTION_MOVE, 100, y);
            touch(refresh, MotionEvent.ACTION_UP, 100, 600);
            View root = home.getWindow().getDecorView();
            Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
            for (int frame = 0; frame < 60; frame++) { // the display: a frame every 16 ms at its frame time runs the spinner's animation
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
                // The drawing time stored on the root's attach info is set to the current uptime,
                // so the animation advances on each drawn frame. Sixty frames cover 960 ms.
                ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
                root.draw(canvas);
            }
        } finally {
            // The real-animation flag is static, so it is reset even if drawing throws, which
            // keeps it from leaking into later tests.
            ShadowView.setUseRealViewAnimations(false);
        }
        // The refresh has finished once the spinner stops, and by then the logged-in cart count is
        // showing.
        waitUntil(() -> view(R.id.tv_cart_num).getVisibility() == View.VISIBLE && !refresh.isRefreshing());
        assertEquals("2", text(view(R.id.tv_cart_num)));
        assertEquals(shop + "/goods/302.html", bannerShown());
    }

    @Test
    public void fewerThanThreeTagsFillTheirSectionsAndGoodsWithoutLinkOpenNothing() throws Exception {
        ShoppingPageJobTest.appConf();
        // With only two tags, both the daily section and the goods section still fill, with 3 and
        // 4 items.
        shop("tags", "[{\"tagid\": 1}, {\"tagid\": 2}]");
        home = Robolectric.buildActivity(ShoppingMainActivity.class).setup().get();
        waitUntil(() -> ((RecyclerView) view(R.id.rc_daily_new)).getAdapter().getItemCount() == 3
                && ((RecyclerView) view(R.id.rc_private)).getAdapter().getItemCount() == 4);

        shop("tags", "[{\"tagid\": 1}, {\"tagid\": 2}, {\"tagid\": 3}]");
        // Tag 3's only good has no url, so the first offer image gets no content description and
        // tapping it starts nothing.
        shop("goods", "{\"3\": [{\"name\": \"玻璃水\", \"small\": \"/img/goods-301.png\"}]}");
        // A new activity is built because the changed data is only read when the page loads.
        home = Robolectric.buildActivity(ShoppingMainActivity.class).setup().get();
        waitUntil(() -> view(R.id.iv_ex_gratia_1).getContentDescription() == null);
        view(R.id.iv_ex_gratia_1).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
