/*
 * Builds a shopping home screen whose sections are filled by several presenters; every tapped link
 * opens in ShoppingActivity. init binds views, adapters and listeners, shows a progress dialog and
 * starts the search, banner, announcement, quick-category and goods-tag requests. Each presenter
 * reports back through a success or failure method below, which fills its section and calls
 * hideProgress. The goods-tag answer starts one detail request per tag: the first three tags fill
 * fixed sections and later tags get inflated list sections. Links are kept in view content
 * descriptions or adapter items, and all of them go through clickToDetail.
 */
package com.prileno.shared.home.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.util.LongSparseArray;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.home.adapter.FragmentsAdapter;
import com.prileno.shared.home.adapter.DailyViewAdapter;
import com.prileno.shared.home.adapter.OnSaleAdapter;
import com.prileno.shared.home.adapter.PrivateViewAdapter;
import com.prileno.shared.home.adapter.SortViewAdapter;
import com.prileno.shared.home.contract.QuickCateContract;
import com.prileno.shared.home.dto.AdvDto;
import com.prileno.shared.home.dto.AnnounceDto;
import com.prileno.shared.home.dto.DailyNewDto;
import com.prileno.shared.home.dto.GoodsTagsDetailListDto;
import com.prileno.shared.home.dto.GoodsTagsListDto;
import com.prileno.shared.home.dto.PrivateViewDto;
import com.prileno.shared.home.dto.QuickCateEntity;
import com.prileno.shared.home.fragment.BannerFragment;
import com.prileno.shared.home.presenter.AdvPresenter;
import com.prileno.shared.home.presenter.AdvPresenterImpl;
import com.prileno.shared.home.presenter.AnnouncePresenter;
import com.prileno.shared.home.presenter.AnnouncePresenterImpl;
import com.prileno.shared.home.presenter.CartPresenter;
import com.prileno.shared.home.presenter.CartPresenterImpl;
import com.prileno.shared.home.presenter.GetGoodsTagsPresenter;
import com.prileno.shared.home.presenter.GetGoodsTagsPresenterImpl;
import com.prileno.shared.home.presenter.QuickCatePresenter;
import com.prileno.shared.home.presenter.SearchPresenter;
import com.prileno.shared.home.presenter.SearchPresenterImpl;
import com.prileno.shared.home.transition.HorizontalPageLayoutManager;
import com.prileno.shared.home.view.AdvView;
import com.prileno.shared.home.view.AnnounceView;
import com.prileno.shared.home.view.CartView;
import com.prileno.shared.home.view.GoodsTagsView;
import com.prileno.shared.home.view.SearchView;
import com.prileno.shared.utils.DateUtil;
import com.prileno.shared.utils.SharedPreferencesUtil;
import com.prileno.shared.utils.ToastUtils;
import com.prileno.shared.widget.IndicatorView;
import com.prileno.shared.widget.PagingScrollHelper;
import com.prileno.shared.widget.SpecificViewPager;
import com.prileno.shared.widget.VerticalTextView;
import com.prileno.shared.widget.dialog.BaseDialog;
import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShoppingMainActivity extends BaseActivity implements View.OnClickListener, QuickCateContract.View, AdvView, AnnounceView, GoodsTagsView, SearchView, CartView {

    private ImageView mIvBack;
    private TextView mTvBack;
    private View mViewSearch, mViewCart, mViewShare;
    private SwipeRefreshLayout mRefresh;
    private SpecificViewPager mBannerViewPager;
    private RecyclerView mSortView;
    private LinearLayout mLlDotView;
    private VerticalTextView mRollView;
    private LinearLayout ll_announce;
    private TextView mTvDailyNewHeader, mTvDailyNew;
    private RecyclerView mDailyNewRecyclerView;
    private TextView mTvPrivateHeader, mTvPrivateCommunity;
    private TextView mTvPrivate;
    private RecyclerView mPrivateRecyclerView;
    private TextView mTvExGratiaHeader, mTvExGratia, mTvExGratiaCommunity;
    private ImageView mIvExGratia1, mIvExGratia2, mIvExGratia3;
    private LinearLayout mSaleContainer;
    private DailyViewAdapter mDailyViewAdapter;
    private PrivateViewAdapter mPrivateViewAdapter;
    private SortViewAdapter mSortViewAdapter;
    private PagingScrollHelper mScrollHelper;
    private TextView mTvCartCount;

    /**
     * Presenters are built at field initialisation with this activity as their view, and they
     * answer through the success and failure methods at the bottom of this class.
     */
    private SearchPresenter mSearchPresenter = new SearchPresenterImpl(this);
    private CartPresenter mCartPresenter = new CartPresenterImpl(this);

    private FragmentsAdapter mPicAdapter;
    /**
     * Posts the banner auto-advance Runnable; onDestroy sets it to null after removing pending
     * callbacks.
     */
    private Handler mHandler = new Handler();
    private Runnable picTimer;
    /**
     * Banner auto-advance period in milliseconds, used both for the first post in advSuccess and
     * for each self-repost of picTimer.
     */
    private int picDelayMillis = 5000;

    private AdvPresenter mAdvPresenter = new AdvPresenterImpl(this);
    private AdvDto mAdvDto;
    private List<AdvDto.AdvListBean> advList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Page the timer advances from; picTimer reads it back from the pager on each tick, so a
     * manual swipe sets where the next automatic step starts.
     */
    private int bannerCurrentItem;

    private QuickCateContract.Presenter quickCatePresenter = new QuickCatePresenter(this);

    /**
     * One row of four quick-category cells per page; rows * columns is also the divisor for the
     * page-dot count in quickCateSuccess.
     */
    private int rows = 1, columns = 4; //分页模式空间

    private AnnouncePresenter mAnnouncePresenter = new AnnouncePresenterImpl(this);
    private AnnounceDto mAnnounceDto;
    /**
     * Announcements currently shown in the roll view, kept so that a clicked roll position can be
     * mapped back to its url.
     */
    private List<AnnounceDto.ResultBean> result = new ArrayList<>();

    /**
     * Weekday labels with Sunday at index 0; initDailyData indexes this array with the value
     * returned by DateUtil.getWeekOfDatePos and with its neighbours.
     */
    private String[] weekArray = {"星期天", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private GetGoodsTagsPresenter mGoodTagsPresenter = new GetGoodsTagsPresenterImpl(this);
    /**
     * Tag list from the last getGoodsTagsSuccess; onClick reads entries 0 to 2 for the section
     * "more" links, so those links need the list loaded and long enough.
     */
    private List<GoodsTagsListDto.GoodTagsDto> mGoodsTagsDtoList;
    private IndicatorView indicator_view;
    /**
     * Tag ids in list order; getGoodsTagsDetailSuccess matches each answer's id against these to
     * pick the section it fills.
     */
    private long[] mTagIdArray;
    /**
     * Index of the tag being requested; getTagid and getGoodsnum read it, so getGoodsTagsSuccess
     * sets it before each detail request.
     */
    private int mTagIndex = 0;
    /**
     * Inflated list section per tag id for tags after the third, so a refresh refills the existing
     * section instead of adding a second one.
     */
    private LongSparseArray<View> tagViewArray = new LongSparseArray<>();
    /**
     * True until the daily list is first filled; initDailyData then scrolls to today's entry once
     * and clears it, so later refreshes keep the user's scroll position.
     */
    private boolean firstInit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CSApplication.addActivity(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_shopping_main);
    }

    @Override
    protected void init() {
        // Set before initData so that the first daily answer triggers the one-time scroll.
        firstInit = true;
        assignViews();
        initSortView();
        initRollView();
        initDailyView();
        initPrivateView();
        initListener();
        // The dialog is dismissed by whichever callback first calls hideProgress, so the slowest
        // request may still be running when it disappears.
        showProgressDialog("");
        initData();
    }

    private void assignViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_title_back);
        mTvBack = (TextView) findViewById(R.id.tv_title_back);
        mViewSearch = findViewById(R.id.view_top_search);
        mViewCart = findViewById(R.id.view_top_cart);
        mTvCartCount = (TextView) findViewById(R.id.tv_cart_num);
        mViewShare = findViewById(R.id.view_top_share);
        mRefresh = (SwipeRefreshLayout) findViewById(R.id.view_refresh);
        mBannerViewPager = (SpecificViewPager) findViewById(R.id.pic_view_pager);
        mSortView = (RecyclerView) findViewById(R.id.sort_view_pager);
        mLlDotView = (LinearLayout) findViewById(R.id.ll_dot_view);
        mRollView = (VerticalTextView) findViewById(R.id.roll_view);
        ll_announce = (LinearLayout) findViewById(R.id.ll_announce);
        mTvDailyNewHeader = (TextView) findViewById(R.id.axg_header_1);
        mTvDailyNew = (TextView) findViewById(R.id.tv_daily_new);
        mDailyNewRecyclerView = (RecyclerView) findViewById(R.id.rc_daily_new);
        mTvPrivateHeader = (TextView) findViewById(R.id.axg_header_2);
        mTvPrivateCommunity = (TextView) findViewById(R.id.axg_header_2_community);
        mTvPrivateCommunityDot = findViewById(R.id.axg_header_2_community_dot);
        mTvPrivate = (TextView) findViewById(R.id.tv_private);
        mPrivateRecyclerView = (RecyclerView) findViewById(R.id.rc_private);
        mTvExGratiaHeader = (TextView) findViewById(R.id.axg_header_3);
        mTvExGratiaCommunity = (TextView) findViewById(R.id.axg_header_3_community);
        mTvExGratiaCommunityDot = findViewById(R.id.axg_header_3_community_dot);
        mTvExGratia = (TextView) findViewById(R.id.tv_ex_gratia);
        mIvExGratia1 = (ImageView) findViewById(R.id.iv_ex_gratia_1);
        mIvExGratia2 = (ImageView) findViewById(R.id.iv_ex_gratia_2);
        mIvExGratia3 = (ImageView) findViewById(R.id.iv_ex_gratia_3);
        mSaleContainer = (LinearLayout) findViewById(R.id.ll_sale_group_container);
        indicator_view = (IndicatorView) findViewById(R.id.indicator_view);
    }

    /**
     * Called again on each successful banner load. The old adapter's fragments are removed first, so
     * the new adapter does not find them by their position tags; the page listener is replaced, and
     * the timer Runnable is created only once and reused.
     */
    private void initBanner() {
        if (mPicAdapter != null)
            mPicAdapter.setFragments(fragmentList);
        mPicAdapter = new FragmentsAdapter(getSupportFragmentManager(), fragmentList);
        mBannerViewPager.setAdapter(mPicAdapter);
        // Each load restarts the banner at its first page.
        bannerCurrentItem = 0;
        mBannerViewPager.setCurrentItem(bannerCurrentItem);
        if (null != indicator_view) {
            // One indicator mark per ad; advList and fragmentList are built together in
            // advSuccess, so their sizes match.
            indicator_view.setCount(advList.size());
            indicator_view.setVisibility(View.GONE);
            indicator_view.setVisibility(View.VISIBLE);
        }
        // Removes the listener from any earlier load, so reloads do not stack one listener per
        // load.
        mBannerViewPager.clearOnPageChangeListeners();
        mBannerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (null != indicator_view) {
                    indicator_view.setSelect(position);
                }
                // Switching banner pages pauses any video that a banner fragment may be playing.
                GSYVideoManager.onPause();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (picTimer == null)
            picTimer = new Runnable() {
                @Override
                public void run() {
                    // While a video plays the page stays put, but the Runnable still reposts
                    // itself below, so auto-advance resumes once playback stops.
                    if (!GSYVideoManager.instance().isPlaying()) {
                        bannerCurrentItem = mBannerViewPager.getCurrentItem();
                        bannerCurrentItem++;
                        // Wraps to the first page: with 3 banners, from page 2 the count becomes
                        // 3, equals the size, and resets to 0.
                        if (bannerCurrentItem == fragmentList.size()) {
                            bannerCurrentItem = 0;
                        }
                        mBannerViewPager.setCurrentItem(bannerCurrentItem, true);
                    }
                    //回调
                    mHandler.postDelayed(this, picDelayMillis);
                }
            };
    }

    /**
     * Pages the quick-category grid in blocks of rows x columns; PagingScrollHelper snaps to pages
     * and reports the page index, which initListener routes to switchIndicator.
     */
    private void initSortView() {
        mSortViewAdapter = new SortViewAdapter(this);
        mSortView.setLayoutManager(new HorizontalPageLayoutManager(rows, columns));
        mSortView.setAdapter(mSortViewAdapter);
        mScrollHelper = new PagingScrollHelper();
        mScrollHelper.setUpRecycleView(mSortView);
        mScrollHelper.updateLayoutManger();
    }

    private void initRollView() {
        mRollView.setText(14, 0, Color.parseColor("#FF444444"));//设置属性
        mRollView.setTextStillTime(3000);//设置停留时长间隔
        mRollView.setAnimTime(500);//设置进入和退出的时间间隔
    }

    private void initDailyView() {
        // One-row horizontal grid, so daily items scroll sideways.
        mDailyNewRecyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        mDailyViewAdapter = new DailyViewAdapter(this);
        mDailyNewRecyclerView.setAdapter(mDailyViewAdapter);
    }

    private void initPrivateView() {
        mPrivateRecyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));
        mPrivateViewAdapter = new PrivateViewAdapter(this);
        mPrivateRecyclerView.setAdapter(mPrivateViewAdapter);
    }

    /**
     * Fills the list section for the tag at tagPosition (index 3 or later): the section is looked
     * up by tag id and inflated only on first use. Its items are rebuilt from detailList on every
     * call, so a refresh replaces the old goods.
     */
    private void addListView(final int tagPosition, List<GoodsTagsDetailListDto.GoodsTagsDetailDto> detailList) {
        ViewHolder holder;
        View headView = tagViewArray.get(mTagIdArray[tagPosition]);
        if (headView == null) {
            // Inflated without attaching and then appended, so extra sections appear in the order
            // their answers first arrive rather than in tag order.
            headView = LayoutInflater.from(this).inflate(R.layout.axg_list_view_layout, mSaleContainer, false);
            mSaleContainer.addView(headView);
            tagViewArray.put(mTagIdArray[tagPosition], headView);
            holder = new ViewHolder();
            holder.saleHeader = (TextView) headView.findViewById(R.id.axg_header_4);
            holder.listView = (RecyclerView) headView.findViewById(R.id.rc_on_sale);
            holder.listView.setLayoutManager(new GridLayoutManager(ShoppingMainActivity.this, 2));
            holder.saleAdapter = new OnSaleAdapter(this);
            holder.listView.setAdapter(holder.saleAdapter);
            headView.setTag(holder);
        } else {
            // Reused section: the holder saved as the view tag on first inflation gives back its
            // header, list and adapter.
            holder = (ViewHolder) headView.getTag();
        }
        List<PrivateViewDto> list = new ArrayList<>();
        for (int i = 0; i < detailList.size(); i++) {
            GoodsTagsDetailListDto.GoodsTagsDetailDto detail = detailList.get(i);
            // Image paths are made absolute by formatImgUrl and the price is shown with a yuan
            // sign in front.
            list.add(new PrivateViewDto(formatImgUrl(detail.getSmall()), detail.getName(), "¥" + detail.getPrice(), detail.getUrl()));
        }
        holder.saleAdapter.setOnSaleList(list);
        holder.saleHeader.setVisibility(View.VISIBLE);
        holder.saleHeader.setText(mGoodsTagsDtoList.get(tagPosition).getTagname());
        final ViewHolder fHolder = holder;
        holder.saleAdapter.setItemClickListener(new OnSaleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Reads the adapter's current list at click time, so after a refresh the click
                // follows the new items.
                clickToDetail(fHolder.saleAdapter.getOnSaleList().get(position).getClickUrl());
            }
        });
    }

    /**
     * Views of one extra-tag section, stored as the section view's tag so addListView can reuse
     * them.
     */
    class ViewHolder {
        TextView saleHeader;
        RecyclerView listView;
        OnSaleAdapter saleAdapter;
    }

    /**
     * Also run by pull-to-refresh; the cart is fetched separately in onStart and in the refresh
     * listener.
     */
    private void initData() {
        mSearchPresenter.getSearchInfo();
        mAdvPresenter.getAdv();
        mAnnouncePresenter.getAnnounce();
        initQuickCateData();
        mGoodTagsPresenter.getGoodTags();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes the cart count each time the screen becomes visible, such as on returning from
        // another page.
        mCartPresenter.getCartInfo();
    }

    /**
     * Only titles go to the roll view; a click position is mapped back through the result field to
     * get the url.
     */
    private void setRollView(List<AnnounceDto.ResultBean> result) {
        ArrayList<String> announceTitleList = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            announceTitleList.add(result.get(i).getTitle());
        }
        mRollView.setTextList(announceTitleList);
        // A refresh updates the titles without restarting a scroll that is already running.
        if (!mRollView.isAutoScrolling()) {
            mRollView.startAutoScroll();
        }
    }

    private void initQuickCateData() {
        quickCatePresenter.quickCate();
    }

    /**
     * Builds up to three entries labelled yesterday, today and tomorrow, with day offsets -1, 0
     * and 1. Items after the third are ignored, and an empty list gives no entries at all.
     */
    private void initDailyData(List<GoodsTagsDetailListDto.GoodsTagsDetailDto> dailyNewList) {
        Date currentDate = new Date();
        int currentWeek = DateUtil.getWeekOfDatePos(currentDate);
        // Wraps around the week: with today at index 0 (Sunday), yesterday is 6 and tomorrow is 1;
        // with today at 6, tomorrow is 0.
        int beforeDay = currentWeek == 0 ? weekArray.length - 1 : currentWeek - 1;
        int nextDay = currentWeek == weekArray.length - 1 ? 0 : currentWeek + 1;
        int[] pastDaysArray = {beforeDay, currentWeek, nextDay};
        int[] dayOffset = {-1, 0, 1};
        List<DailyNewDto> list = new ArrayList<>();
        for (int i = 0; i < dailyNewList.size(); i++) {
            if (i < pastDaysArray.length) {
                list.add(new DailyNewDto(formatImgUrl(dailyNewList.get(i).getSmall()), weekArray[pastDaysArray[i]], dailyNewList.get(i).getName(), dailyNewList.get(i).getUrl(), dayOffset[i]));
            }
        }
        // 如果不足三项,自定义数据补位
        if (dailyNewList.size() > 0 && dailyNewList.size() < pastDaysArray.length) {
            // Example: one item gives a filled yesterday slot plus blank today and tomorrow
            // entries that keep only their weekday labels and offsets.
            for (int i = dailyNewList.size(); i < pastDaysArray.length; i++) {
                list.add(new DailyNewDto("", weekArray[pastDaysArray[i]], "", "", dayOffset[i]));
            }
        }
        mDailyViewAdapter.setDailyList(list);
        if (firstInit) {
            // Position 1 is today's entry, between yesterday and tomorrow.
            mDailyNewRecyclerView.scrollToPosition(1);
            firstInit = false;
        }
    }

    private void initPrivateData(List<GoodsTagsDetailListDto.GoodsTagsDetailDto> privateList) {
        List<PrivateViewDto> list = new ArrayList<>();
        for (int i = 0; i < privateList.size(); i++) {
            GoodsTagsDetailListDto.GoodsTagsDetailDto detailDto = privateList.get(i);
            list.add(new PrivateViewDto(formatImgUrl(detailDto.getSmall()), detailDto.getName(), "¥" + detailDto.getPrice(), detailDto.getUrl()));
        }
        mPrivateViewAdapter.setPrivateList(list);
    }

    private void initExGratiaData(List<GoodsTagsDetailListDto.GoodsTagsDetailDto> exGratia) {
        // Three fixed gift slots; entries stay null unless filled below.
        String[] exGratiaImgUrlArray = new String[3], exGratiaClickUrlArray = new String[3];
        for (int i = 0; i < exGratia.size(); i++) {
            if (i < exGratiaImgUrlArray.length) {
                exGratiaImgUrlArray[i] = formatImgUrl(exGratia.get(i).getSmall());
                exGratiaClickUrlArray[i] = exGratia.get(i).getUrl();
            }
        }
        //如果不足三项,自定义数据补位
        if (exGratia.size() > 0 && exGratia.size() < exGratiaImgUrlArray.length) {
            // With one or two items the remaining slots get empty strings; with no items all three
            // stay null.
            for (int i = exGratia.size(); i < exGratiaImgUrlArray.length; i++) {
                exGratiaImgUrlArray[i] = "";
                exGratiaClickUrlArray[i] = "";
            }
        }
        // Glide shows the white rectangle while loading and on error, so blank or missing slots
        // still show a plain tile.
        Glide.with(this).load(exGratiaImgUrlArray[0]).placeholder(R.drawable.rectangle_white_shape).error(R.drawable.rectangle_white_shape).into(mIvExGratia1);
        Glide.with(this).load(exGratiaImgUrlArray[1]).placeholder(R.drawable.rectangle_white_shape).error(R.drawable.rectangle_white_shape).into(mIvExGratia2);
        Glide.with(this).load(exGratiaImgUrlArray[2]).placeholder(R.drawable.rectangle_white_shape).error(R.drawable.rectangle_white_shape).into(mIvExGratia3);
        // Each click url is kept as the image's content description and read back in onClick. A
        // null slot becomes the text "null" there, which clickToDetail ignores because it does not
        // start with http.
        mIvExGratia1.setContentDescription(exGratiaClickUrlArray[0]);
        mIvExGratia2.setContentDescription(exGratiaClickUrlArray[1]);
        mIvExGratia3.setContentDescription(exGratiaClickUrlArray[2]);
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mTvBack.setOnClickListener(this);
        mViewSearch.setOnClickListener(this);
        mViewCart.setOnClickListener(this);
        mTvCartCount.setOnClickListener(this);
        mViewShare.setOnClickListener(this);
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh re-runs every request and pauses a playing banner video; the
                // spinner stops at the first hideProgress.
                initData();
                mCartPresenter.getCartInfo();
                if (GSYVideoManager.instance().isPlaying()) {
                    GSYVideoManager.onPause();
                }
            }
        });

        // Banner clicks map the page position into advList, which lines up with the pages because
        // both lists are built in the same loop in advSuccess.
        mBannerViewPager.setOnItemClickListener(new SpecificViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //广告点击事件
               clickToDetail(advList.get(position).getUrl());
            }

            @Override
            public void onItemDoubleClick(int position) {

            }

            @Override
            public void onItemTouch(MotionEvent ev) {
                switch (ev.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Touching the banner cancels the pending auto-advance, and lifting the
                        // finger schedules it again a full period later.
                        mHandler.removeCallbacks(picTimer);
                        break;

                    case MotionEvent.ACTION_UP:
                        mHandler.postDelayed(picTimer, picDelayMillis);
                        break;
                }
            }
        });

        mSortViewAdapter.setItemClickListener(new SortViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                //快速分类点击事件
               clickToDetail(mSortViewAdapter.getSortDtoList().get(i).getUrl());
            }
        });

        // Keeps the page dots in step with the quick-category page shown.
        mScrollHelper.setOnPageChangeListener(new PagingScrollHelper.onPageChangeListener() {
            @Override
            public void onPageChange(int index) {
                switchIndicator(index);
            }
        });

        mRollView.setOnItemClickListener(new VerticalTextView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //公告点击事件
               clickToDetail(result.get(position).getUrl());
            }
        });
        mTvDailyNew.setOnClickListener(this);
        // Daily, private and ex-gratia items carry their own click urls; the header "more" links
        // are handled in onClick.
        mDailyViewAdapter.setItemClickListener(new DailyViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                clickToDetail(mDailyViewAdapter.getDailyList().get(i).getClickUrl());
            }
        });

        mTvPrivate.setOnClickListener(this);
        mPrivateViewAdapter.setItemClickListener(new PrivateViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                clickToDetail(mPrivateViewAdapter.getPrivateList().get(i).getClickUrl());
            }
        });

        mTvExGratia.setOnClickListener(this);
        mIvExGratia1.setOnClickListener(this);
        mIvExGratia2.setOnClickListener(this);
        mIvExGratia3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stays empty for the back and share branches, so the final clickToDetail call does
        // nothing for them.
        String detailLink = "";
        switch (v.getId()) {
            case R.id.iv_title_back:
            case R.id.tv_title_back:
                //回退
                finish();
                break;
            // The search link is set by getSearchInfoSuccess; before that the description is null,
            // String.valueOf gives "null" and no page opens.
            case R.id.view_top_search:
                //搜索
                detailLink = String.valueOf(mViewSearch.getContentDescription());
                break;

            case R.id.view_top_cart:
            // The cart icon and its count badge open the same link, stored by getCartInfoSuccess.
            case R.id.tv_cart_num:
                //购物车
                detailLink = String.valueOf(mTvCartCount.getContentDescription());
                break;

            case R.id.view_top_share:
                // The top share button opens the member page on the shop gateway directly, without
                // any permission request.
                Intent intent = new Intent(ShoppingMainActivity.this, ShoppingActivity.class);
                intent.putExtra("URL", Constant.Gateway.Shop31Gateway + "/member.html");
                startActivity(intent);
                break;

            case R.id.tv_daily_new:
                //每日好货点击事件
                detailLink = mGoodsTagsDtoList.get(0).getUrl();
                break;

            case R.id.tv_private:
                detailLink = mGoodsTagsDtoList.get(1).getUrl();
                break;

            case R.id.tv_ex_gratia:
                //精彩赠送点击事件
                detailLink = mGoodsTagsDtoList.get(2).getUrl();
                break;

            case R.id.iv_ex_gratia_1:
                detailLink = String.valueOf(mIvExGratia1.getContentDescription());
                break;

            case R.id.iv_ex_gratia_2:
                detailLink = String.valueOf(mIvExGratia2.getContentDescription());
                break;

            case R.id.iv_ex_gratia_3:
                detailLink = String.valueOf(mIvExGratia3.getContentDescription());
                break;
        }
        clickToDetail(detailLink);
    }

    /**
     * Checks only the dot at index; an index past the last dot leaves all of them unchecked.
     */
    private void switchIndicator(int index) {
        for (int temp = 0; temp < mLlDotView.getChildCount(); temp++) {
            CheckBox radio = (CheckBox) mLlDotView.getChildAt(temp);
            radio.setChecked(temp == index);
        }
    }

    /**
     * Rebuilds all dots on each load, with the first one checked to match the first page.
     */
    private void createIndicator(int indicatorNum) {
        //动态添加小圆点
        mLlDotView.removeAllViews();
        for (int temp = 0; temp < indicatorNum; temp++) {
            CheckBox radio = (CheckBox) LayoutInflater.from(this).inflate(R.layout.dot_view, mLlDotView, false);
            mLlDotView.addView(radio);
            if (temp == 0) {
                radio.setChecked(true);
            }
        }
    }

    /**
     * Relative image paths get the file server prefix; anything beginning with http, including
     * https, is returned unchanged. A null path throws from startsWith.
     */
    private String formatImgUrl(String imgUrl) {
        if (!imgUrl.startsWith("http") && !imgUrl.startsWith("https")) {
            return Constant.Gateway.FileUrl + imgUrl;
        }
        return imgUrl;
    }

    /**
     * Opens ShoppingActivity only for non-empty links that start with http; empty, null or other
     * links are ignored without feedback.
     */
    private void clickToDetail(String detailLink) {
        if (!TextUtils.isEmpty(detailLink) && detailLink.startsWith("http")) {
            Intent shoppingIntent = new Intent(ShoppingMainActivity.this, ShoppingActivity.class);
            shoppingIntent.putExtra("URL", detailLink);
            startActivity(shoppingIntent);
        }
    }

    private View mTvPrivateCommunityDot;
    private View mTvExGratiaCommunityDot;

    /**
     * Shows the header and the "more" link for one of the three fixed sections, if the list has a
     * tag at `index`.
     */
    private void switchHeaderVisibility(int index, List<GoodsTagsListDto.GoodTagsDto> goodTagsList) {
        // With fewer tags than index + 1, the section's header and link are left as the layout
        // defines them.
        if (index >= goodTagsList.size())
            return;
        switch (index) {
            case 0:
                mTvDailyNewHeader.setVisibility(View.VISIBLE);
                mTvDailyNew.setVisibility(View.VISIBLE);
                mTvDailyNewHeader.setText(goodTagsList.get(0).getTagname());
                break;
            case 1:
                mTvPrivateHeader.setVisibility(View.VISIBLE);
                mTvPrivate.setVisibility(View.VISIBLE);
                mTvPrivateHeader.setText(goodTagsList.get(1).getTagname());
                break;
            case 2:
                mTvExGratiaHeader.setVisibility(View.VISIBLE);
                mTvExGratia.setVisibility(View.VISIBLE);
                mTvExGratiaHeader.setText(goodTagsList.get(2).getTagname());
                break;
        }
    }

    /**
     * Reached from requestStorageSuccess after the permission proxy reports a grant; each button
     * dismisses the bottom dialog after acting.
     */
    private void showShareDialog() {
        final BaseDialog shareDialog = new BaseDialog.Builder(this).setContentView(R.layout.item_shopping_share_layout).formBottom(true).fullWidth().show();
        shareDialog.setOnClickListener(R.id.tv_wx_friend_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 微信朋友圈分享
                shareToApp("WEIXIN_CIRCLE");
                shareDialog.dismiss();
            }
        });
        shareDialog.setOnClickListener(R.id.tv_wx_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 微信分享
                Constant.WxCofig.IS_WX_SHARE = true;
                shareToApp("WECHAT");
                shareDialog.dismiss();
            }
        });
        shareDialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
    }

    private void shareToApp(String shareType) {
        // Every share sends the shop gateway page with a fixed title, description and the launcher
        // icon as thumbnail.
        UMWeb web = new UMWeb(Constant.Gateway.Shop31Gateway);
        web.setTitle("优选集市");//标题
        web.setDescription("你身边的自选商场");//描述
        web.setThumb(new UMImage(this, R.mipmap.ic_launcher));  //本地缩略图
        ShareAction action = new ShareAction(this);
        // Any other shareType leaves the platform unset on the ShareAction.
        if ("WECHAT".equals(shareType)) {
            action.setPlatform(SHARE_MEDIA.WEIXIN);
        } else if ("WEIXIN_CIRCLE".equals(shareType)) {
            action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
        action.withMedia(web).setCallback(umShareListener).share();
    }

    private UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // t + "" gives the text "null" when t is null. The not-installed check tests whether
            // that text contains the library's not-installed message; otherwise a
            // platform-specific failure text replaces it.
            String str = t + "";
            if (str.contains("没有安装应用")) {
                if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    str = "您尚未安装微信，无法分享";
                }
            } else {
                if (platform == SHARE_MEDIA.WEIXIN) {
                    str = "微信分享失败";
                } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    str = "朋友圈分享失败";
                }
            }
            ToastUtils.showToast(str);
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // shareResultCode is the last result seen in onActivityResult; the cancel toast shows
            // only when it was 0 (Activity.RESULT_CANCELED) or 1.
            if (shareResultCode == 0 || shareResultCode == 1) {
                ToastUtils.showToast("用户取消分享");
            }
        }

    };
    private int shareResultCode;

    /**
     * Bound to request code 1004 through the generated permission proxy, which calls this method
     * on denial.
     */
    @PermissionDenied(1004)
    public void requestStorageFailed() {
        showToast("未获取到读取SD卡权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions hands the result to the generated proxy, which calls requestStorageSuccess
        // or requestStorageFailed for code 1004.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionGrant(1004)
    public void requestStorageSuccess() {
        showShareDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Saved before forwarding to the share SDK so that onCancel can read the result code.
        shareResultCode = resultCode;
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Banner video playback follows the activity lifecycle: resumed here and paused in
        // onPause.
        GSYVideoManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
        GSYVideoManager.releaseAllVideos();
        if (mHandler != null) {
            // Stops the banner timer so it no longer runs after destroy; the null check guards a
            // repeated call.
            mHandler.removeCallbacks(picTimer);
            mHandler = null;
        }
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
        // Also stops a pull-to-refresh spinner, since a refresh reports back through the same
        // callbacks.
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    @Override
    public String getShoppingUserName() {
        // The user id is read from preferences only while logged in; otherwise an empty string is
        // returned.
        return Constant.isLogin ? SharedPreferencesUtil.read("CarSharing", "userId", String.class, "") : "";
    }

    @Override
    public String getCommunityNumber() {
        return null;
    }

    @Override
    public String getCatid() {
        return null;
    }

    @Override
    public void getSearchInfoSuccess(String detailLink) {
        mViewSearch.setContentDescription(detailLink);
    }

    @Override
    public void getSearchInfoFailure(String msg) {

    }

    @Override
    public void getCartInfoSuccess(String detailLink, int cartCount) {
        // INVISIBLE keeps the badge's layout space; the count text is written only when it is
        // positive.
        mTvCartCount.setVisibility(cartCount > 0 ? View.VISIBLE : View.INVISIBLE);
        if (mTvCartCount.getVisibility() == View.VISIBLE) {
            mTvCartCount.setText(cartCount + "");
        }
        // The link is stored for onClick, which reads it for both the cart icon and the badge.
        mTvCartCount.setContentDescription(detailLink);
    }

    @Override
    public void getCartInfoFailure(String msg) {

    }

    @Override
    public void advSuccess(AdvDto advDto) {
        mAdvDto = advDto;
        // A null or empty ad list keeps the current banner and its timer unchanged.
        if (advDto.getAdvList() != null && advDto.getAdvList().size() > 0) {
            advList.clear();
            advList.addAll(advDto.getAdvList());
            fragmentList = new ArrayList<>();
            for (int i = 0; i < advList.size(); i++) {
                fragmentList.add(BannerFragment.newInstance(advList.get(i)));
            }
            initBanner();
            // Removing before posting keeps a single pending tick across repeated loads, so the
            // banner does not speed up.
            mHandler.removeCallbacks(picTimer, null);
            mHandler.postDelayed(picTimer, picDelayMillis);
        }
        hideProgress();
    }

    @Override
    public void advFailure(String msg) {
        hideProgress();
    }

    @Override
    public void quickCateSuccess(List<QuickCateEntity> sortList) {
        if (mSortView.getVisibility() == View.GONE) {
            mSortView.setVisibility(View.VISIBLE);
        }
        mSortViewAdapter.setSortDtoList(sortList);
        // Page count rounded up: 9 items give 9 / 4 = 2 plus 1 for the remainder, so 3 dots; 8
        // items give 2 dots; none give 0.
        createIndicator(mSortViewAdapter.getItemCount() / (rows * columns) + (mSortViewAdapter.getItemCount() % (rows * columns) != 0 ? 1 : 0));
        hideProgress();
    }

    @Override
    public void quickCateFailuer(String msg) {
        // A failed load hides the category strip instead of leaving stale items.
        if (mSortView.getVisibility() == View.VISIBLE) {
            mSortView.setVisibility(View.GONE);
        }
        hideProgress();
    }

    @Override
    public void announceSuccess(AnnounceDto announceDto) {
        mAnnounceDto = announceDto;
        // An empty result keeps the titles from an earlier load.
        if (announceDto.getResult().size() > 0) {
            result.clear();
            result.addAll(mAnnounceDto.getResult());
            setRollView(result);
        }
        hideProgress();
    }

    @Override
    public void announceFailure(String msg) {
        hideProgress();
    }

    @Override
    public void getGoodsTagsSuccess(List<GoodsTagsListDto.GoodTagsDto> goodsTagsList) {
        mGoodsTagsDtoList = goodsTagsList;
        // Shows the headers of the fixed sections that have a tag; extra tags get their headers in
        // addListView.
        switchHeaderVisibility(0, goodsTagsList);
        switchHeaderVisibility(1, goodsTagsList);
        switchHeaderVisibility(2, goodsTagsList);
        // Rebuilt on each load, so a refresh with a different tag list replaces the ids used for
        // matching.
        mTagIdArray = new long[goodsTagsList.size()];
        for (int i = 0; i < goodsTagsList.size(); i++) {
            GoodsTagsListDto.GoodTagsDto goodsTags = goodsTagsList.get(i);
            mTagIdArray[i] = goodsTags.getTagid();
            // Set just before each request because getTagid and getGoodsnum read the current
            // index.
            mTagIndex = i;
            mGoodTagsPresenter.getGoodsTagsDetail();
        }
    }

    @Override
    public void getGoodsTagsFailure(String msg) {
        hideProgress();
    }

    @Override
    public String getTagid() {
        // Id of the tag whose request is being built, as text.
        return mTagIdArray[mTagIndex] + "";
    }

    @Override
    public String getGoodsnum() {
        // The first tag asks for 3 goods, matching the three daily slots; every other tag asks for
        // 10.
        return mTagIndex == 0 ? "3" : "10";
    }

    @Override
    public void getGoodsTagsDetailSuccess(List<GoodsTagsDetailListDto.GoodsTagsDetailDto> goodsList, long goodsTagId) {
        // Ids are compared against slots 0, 1 and 2 in turn; an answer's id is one that was asked
        // for, so with fewer than three tags it matches before a missing slot is read. Only the
        // extra-tag branch calls hideProgress.
        if (goodsTagId == mTagIdArray[0]) {
            initDailyData(goodsList);
        } else if (goodsTagId == mTagIdArray[1]) {
            initPrivateData(goodsList);
        } else if (goodsTagId == mTagIdArray[2]) {
            initExGratiaData(goodsList);
        } else {
            // Tags after the third are matched by id to their position, which addListView uses to
            // find the tag name and its section.
            for (int i = 3; i < mGoodsTagsDtoList.size(); i++) {
                if (goodsTagId == mTagIdArray[i]) {
                    addListView(i, goodsList);
                }
            }
            hideProgress();
        }
    }

    @Override
    public void getGoodsTagsDetailFailure(String msg) {
        hideProgress();
    }
}
