/*
 * Shows the user's messages in a swipeable list and lets the user open one, delete one by swiping,
 * or mark all as read or delete all from a menu dialog. Loads go through GetUserMessagePresenter,
 * and its success callback refills the single list that the adapter renders. Changes go through
 * OpsMessagePresenter after opsIds and opsMsgStatus are set, and a successful change starts a
 * fresh load. Pull-to-refresh and reaching the list bottom also start loads, while swipe gestures
 * switch pull-to-refresh off until they end. The isRefresh flag makes onResume load on first show
 * and again after returning from a message's detail screen.
 */
package com.prileno.shared.home.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.home.dto.MessageRecordsDto;
import com.prileno.shared.home.presenter.GetUserMessagePresenter;
import com.prileno.shared.home.presenter.GetUserMessagePresenterImpl;
import com.prileno.shared.home.presenter.OpsMessagePresenter;
import com.prileno.shared.home.presenter.OpsMessagePresenterImpl;
import com.prileno.shared.home.view.GetUserMessageView;
import com.prileno.shared.home.view.OpsMessageView;
import com.prileno.shared.utils.StringUtils;
import com.prileno.shared.utils.ToastUtils;
import com.prileno.shared.widget.swipelistview.SwipeMenu;
import com.prileno.shared.widget.swipelistview.SwipeMenuCreator;
import com.prileno.shared.widget.swipelistview.SwipeMenuItem;
import com.prileno.shared.widget.swipelistview.SwipeMenuListView;
import com.facebook.stetho.common.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MsgActivity extends BaseActivity implements GetUserMessageView, View.OnClickListener, OpsMessageView {
    /**
     * The same list object is handed to the adapter in init(), so it is only cleared and refilled,
     * never reassigned.
     */
    private List<MessageRecordsDto.MessageDto> msgDtoList;
    private MsgListViewAdapter adapter;
    @BindView(R.id.srl_msg)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private GetUserMessagePresenter getUserMessagePresenter = new GetUserMessagePresenterImpl(this);
    @BindView(R.id.msg_list_view)
    SwipeMenuListView listView;
    @BindView(R.id.rl_none)
    RelativeLayout rl_none;
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    /**
     * Starts true so the first onResume loads; item clicks set it back to true so returning from
     * the detail screen reloads, and onResume clears it before loading so later resumes do
     * nothing.
     */
    private boolean isRefresh = true;
    private OpsMessagePresenter opsMessagePresenter = new OpsMessagePresenterImpl(this);
    private Dialog dialog;
    /**
     * Request parameters for opsMessage(), set just before each call and returned through opsIds()
     * and opsMsgStatus(); opsIds is either one id or a comma-joined list of ids.
     */
    private String opsIds;
    private String opsMsgStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(MsgActivity.class, savedInstanceState);
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The operation dialog is kept in a field so that it can be dismissed here if it is still
        // open when the activity goes away.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        CSApplication.removeActivity(this);
        MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point66");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            isRefresh = false;
            getUserMessagePresenter.getUserMessageRefresh();
        }
    }

    @Override
    protected void init() {
        setTitle("消息");
        iv_menu.setOnClickListener(this);
        msgDtoList = new ArrayList<>();
        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            // The menu holds a single delete item 90 dp wide, so the menu click handler below does
            // not look at the index.
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item width and background
                deleteItem.setWidth(dp2px(90));
                deleteItem.setBackground(R.drawable.img_msg_delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opening a message sets isRefresh so the list reloads on return; a NEW message is
                // also marked READ, without a progress dialog, before the detail screen starts.
                MessageRecordsDto.MessageDto msgDto = msgDtoList.get(position);
                isRefresh = true;
                if (StringUtils.hasLength(msgDto.getMsgStatus())) {
                    if ("NEW".equals(msgDto.getMsgStatus())) {
                        opsMsgStatus = "READ";
                        opsIds = msgDto.getId();
                        opsMessagePresenter.opsMessage();
                    }
                }
                Intent intent = new Intent(MsgActivity.this, MsgDetailActivity.class);
                // The whole message object goes to MsgDetailActivity as the extra "msgDto", so
                // MessageDto must be Serializable or Parcelable for this putExtra overload to
                // compile.
                intent.putExtra("msgDto", msgDto);
                startActivity(intent);
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point65");
            }
        });
        // step 2. listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Positions outside 0 to size-1 are ignored, so an empty list or an out-of-range
                // position sends no delete request.
                if (position >= 0 && position <= msgDtoList.size() - 1) {
                    opsMsgStatus = "DELETED";
                    opsIds = msgDtoList.get(position).getId();
                    showProgressDialog("请稍后");
                    opsMessagePresenter.opsMessage();
                }
            }
        });
        // Between these start and end events pull-to-refresh is switched off, so the row's
        // horizontal menu gesture and a pull-down do not both act.
        listView.setOnRefreshListener(new SwipeMenuListView.OnCloseSwipeRefreshListener() {
            @Override
            public void onScrollStart() {
                mSwipeRefreshLayout.setEnabled(false);
                LogUtil.e("onScrollStart");
            }

            @Override
            public void onScrollEnd() {
                mSwipeRefreshLayout.setEnabled(true);
                LogUtil.e("onScrollEnd");
            }
        });
        // set SwipeListener
        listView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

            @Override
            public void onSwipeStart(int position) {
                // swipe start
                LogUtil.e("onSwipeStart");
                mSwipeRefreshLayout.setEnabled(false);
            }

            @Override
            public void onSwipeEnd(int position) {
                // swipe end
                LogUtil.e("onSwipeEnd");
                mSwipeRefreshLayout.setEnabled(true);
            }
        });
        // onScroll only records the latest positions, and the bottom check runs once scrolling
        // comes to rest. For example, first 5, visible 5 and total 10 give 5 + 5 == 10, so the
        // bottom is reached, and with 10 adapter rows getUserMessage() asks for more.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            int visibleItemCount;       // 当前窗口可见项总数
            int totalItemCount;         // 当前窗口总项数
            int firstVisibleItem;       // 当前窗口开始位置

            @Override
            public void onScrollStateChanged(AbsListView view, int state) {
                if (state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // 判断是否滚动到底部
                    if ((firstVisibleItem + visibleItemCount) == totalItemCount) {
                        // Fewer than 10 rows never asks for more; for example, 6 rows that are all
                        // visible reach the bottom but send nothing.
                        if (adapter.getCount() >= 10) {
                            // 加载更多
                            getUserMessagePresenter.getUserMessage();
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                this.firstVisibleItem = firstVisibleItem;
                this.visibleItemCount = visibleItemCount;
                this.totalItemCount = totalItemCount;
            }
        });
        //下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The layout stays disabled while the request runs; getUserMessageSuccess and
                // getUserMessageFailure enable it again.
                mSwipeRefreshLayout.setEnabled(false);
                getUserMessagePresenter.getUserMessageRefresh();
            }
        });
        // The adapter receives msgDtoList itself rather than a copy, so notifyDataSetChanged()
        // after refilling that list updates the rows.
        adapter = new MsgListViewAdapter(this, msgDtoList);
        listView.setAdapter(adapter);
    }

    /**
     * Builds and shows a full-width dialog. Its two actions apply READ or DELETED to every loaded
     * message, and its other_view area only dismisses it.
     */
    private void showOperationMessageDialog(BaseActivity baseActivity) {
        //铺满屏幕
        View msgView = LayoutInflater.from(this).inflate(R.layout.dialog_msg_layout, null);
        dialog = new Dialog(baseActivity);  //创建我们自定义的对话框
        dialog.setContentView(msgView);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Width MATCH_PARENT together with zero decor padding and no window background lets the
        // layout span the screen width edge to edge.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(wl);
        window.setBackgroundDrawable(null);
        dialog.show();
        TextView tv_all_read = (TextView) msgView.findViewById(R.id.tv_all_read);
        TextView tv_all_delete = (TextView) msgView.findViewById(R.id.tv_all_delete);
        View other_view = msgView.findViewById(R.id.other_view);
        tv_all_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                opsMsgStatus = "READ";
                opsIds = "";
                // Joins the ids of all loaded messages with commas, so ids "3", "7" and "9" give
                // "3,7,9"; with no messages opsIds stays empty and the request is still sent.
                if (msgDtoList.size() > 0) {
                    for (int i = 0; i < msgDtoList.size(); i++) {
                        if (i == 0) {
                            opsIds = msgDtoList.get(0).getId();
                        } else {
                            opsIds = opsIds + "," + msgDtoList.get(i).getId();
                        }
                    }
                } else {
                    opsIds = "";
                }
                dialog.dismiss();
                showProgressDialog("请稍后");
                opsMessagePresenter.opsMessage();
            }
        });
        tv_all_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the READ action above but with status DELETED, and covers every
                // message currently in the list, not only the visible rows.
                opsMsgStatus = "DELETED";
                opsIds = "";
                if (msgDtoList.size() > 0) {
                    for (int i = 0; i < msgDtoList.size(); i++) {
                        if (i == 0) {
                            opsIds = msgDtoList.get(0).getId();
                        } else {
                            opsIds = opsIds + "," + msgDtoList.get(i).getId();
                        }
                    }
                } else {
                    opsIds = "";
                }
                dialog.dismiss();
                showProgressDialog("请稍后");
                opsMessagePresenter.opsMessage();
            }
        });
        other_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * applyDimension multiplies dp by the screen density and the cast truncates; 90 dp at density
     * 1.5 gives 135 px, and at 2.75 it gives 247 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_msg);
    }

    /**
     * These are interface callbacks for the presenters, and they share the progress dialog that
     * the delete actions open with showProgressDialog.
     */
    @Override
    public void showProgress() {
        showProgressDialog("请稍后");
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void getUserMessageSuccess(List<MessageRecordsDto.MessageDto> messageDtoList) {
        // Results that come in while the activity is finishing or destroyed are dropped without
        // touching any views.
        if (!isFinishing() && !isDestroyed()) {
            rl_none.setVisibility(View.GONE);
            iv_menu.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            // Re-enables pull-to-refresh and stops the spinner that onRefresh turned off, and
            // undoes the empty state that a failure may have shown.
            mSwipeRefreshLayout.setEnabled(true);
            mSwipeRefreshLayout.setRefreshing(false);
            // The list is cleared and refilled in place, so every successful load, whether a
            // refresh or a load-more, replaces the rows with exactly the received list.
            if (null != msgDtoList) {
                msgDtoList.clear();
            }
            msgDtoList.addAll(messageDtoList);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getUserMessageFailure(String msg) {
        if (!isFinishing() && !isDestroyed()) {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setEnabled(true);
            }
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // The "no more to load" message (没有更多加载了) only shows a toast and keeps the list. Any
            // other non-empty message swaps the list for the rl_none empty view. An empty or null
            // message changes nothing beyond the refresh state.
            if (StringUtils.hasLength(msg)) {
                if ("没有更多加载了".equals(msg)) {
                    ToastUtils.showToast(msg);
                } else {
                    iv_menu.setVisibility(View.GONE);
                    mSwipeRefreshLayout.setVisibility(View.GONE);
                    rl_none.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_menu:
                showOperationMessageDialog(this);
                break;
        }
    }

    @Override
    public String opsIds() {
        return opsIds;
    }

    @Override
    public String opsMsgStatus() {
        return opsMsgStatus;
    }

    /**
     * A successful read or delete reloads the list through getUserMessageRefresh(), so the rows
     * show the new state.
     */
    @Override
    public void opsMessageSuccess(String msg) {
        getUserMessagePresenter.getUserMessageRefresh();
    }

    /**
     * A failed operation leaves the list unchanged and only shows the message.
     */
    @Override
    public void opsMessageFailure(String msg) {
        showToast(msg);
    }

    /**
     * Renders msgDtoList, the list reference shared with the activity; item clicks read that list
     * directly by position.
     */
    class MsgListViewAdapter extends BaseAdapter {
        private Context context;
        private List<MessageRecordsDto.MessageDto> msgDtoList;

        public MsgListViewAdapter(Context mContext, List<MessageRecordsDto.MessageDto> msgDtoList) {
            super();
            this.context = mContext;
            this.msgDtoList = msgDtoList;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the list view shows no rows instead of failing.
            return msgDtoList == null ? 0 : msgDtoList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            MessageRecordsDto.MessageDto msgDto = msgDtoList.get(position);
            // Recycled rows reuse the ViewHolder stored in their tag; new rows are inflated once
            // and tagged, so later calls skip findViewById.
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(context, R.layout.item_msg_layout, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }

            // Html.fromHtml turns any markup in the content into styled text.
            viewHolder.msg_content.setText(Html.fromHtml(msgDto.getContent()));
            // Without a date the row's time is cleared, so a recycled row shows no stale time.
            if (StringUtils.hasLength(msgDto.getCreateDate())) {
                viewHolder.time_msg.setText(msgDto.getCreateDate());
            } else {
                viewHolder.time_msg.setText("");
            }
            viewHolder.msgTitle.setText(msgDto.getTitle());
            // The row first takes the layout's icon, so any status other than READ shows what a
            // new row shows rather than the icon of the recycled row.
            viewHolder.image_msg.setImageResource(R.drawable.img_message_notify);
            if (msgDto.getMsgStatus() != null) {
                if ("READ".equals(msgDto.getMsgStatus())) {
                    viewHolder.image_msg.setImageResource(R.drawable.img_message_unnotify);
                } else if ("NEW".equals(msgDto.getMsgStatus())) {
                    viewHolder.image_msg.setImageResource(R.drawable.img_message_notify);
                }
            }
            return convertView;
        }
    }

    /**
     * Holds one row's child views, which are looked up once per inflated row.
     */
    class ViewHolder {
        ImageView image_msg;
        TextView time_msg;
        TextView msg_content;
        TextView msg_detail;
        TextView isRead;
        TextView msgTitle;

        public ViewHolder(View view) {
            image_msg = (ImageView) view.findViewById(R.id.image_msg);
            time_msg = (TextView) view.findViewById(R.id.time_msg);
            msg_content = (TextView) view.findViewById(R.id.msg_content);
            msg_detail = (TextView) view.findViewById(R.id.msg_detail);
            isRead = (TextView) view.findViewById(R.id.tv_isRead);
            msgTitle = (TextView) view.findViewById(R.id.msg_title);

        }
    }
}
