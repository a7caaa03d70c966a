/*
 * Shows nearby service stations on a map. Once location permission is granted, it takes a one-shot
 * location fix and moves the camera there. Each time the camera settles, it fetches the stations
 * around the screen center and redraws them as car markers. A pin fixed at the screen center hops
 * after each camera move, and the first station result after start-up or a relocate press zooms to
 * frame the pin and up to four stations. Marker taps open a car-choice popup or, when there are
 * unfinished orders, a navigation prompt. The fragment's lifecycle calls are forwarded to the
 * MapView.
 */
package com.prileno.shared.home.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.widget.DrawerLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.apkfuns.logutils.LogUtils;
import com.prileno.shared.CSApplication;
import com.prileno.shared.Constant;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseFragment;
import com.prileno.shared.home.activity.MainActivity;
import com.prileno.shared.home.activity.MsgActivity;
import com.prileno.shared.home.activity.NearbyCarsActivity;
import com.prileno.shared.home.activity.NearbySpotActivity;
import com.prileno.shared.home.activity.ShoppingActivity;
import com.prileno.shared.home.contract.GetAnnounceContract;
import com.prileno.shared.home.contract.GetServiceStationInfoOnMapContract;
import com.prileno.shared.home.contract.GetUserCarInfoContract;
import com.prileno.shared.home.dto.AnnounceEntity;
import com.prileno.shared.home.dto.OrdersEntity;
import com.prileno.shared.home.dto.ServiceStationEntity;
import com.prileno.shared.home.dto.UnfinishedOrdersDto;
import com.prileno.shared.home.presenter.GetAnnouncePresenterImpl;
import com.prileno.shared.home.presenter.GetServiceStationInfoOnMapPresenterImpl;
import com.prileno.shared.home.presenter.GetUserCarInfoPresenterImpl;
import com.prileno.shared.home.widget.ChoiceCarPopWindow;
import com.prileno.shared.home.widget.RentCarOrderPopWindow;
import com.prileno.shared.utils.DensityUtil;
import com.prileno.shared.utils.DialogUtils;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.NavigationPopWindowUtil;
import com.prileno.shared.utils.SharedPreferencesUtil;
import com.prileno.shared.widget.dialog.BaseDialog;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面地图
 *
 */
public class MapFragment extends BaseFragment implements AMapLocationListener, AMap.OnMarkerClickListener, View.OnClickListener, GetServiceStationInfoOnMapContract.View, GetUserCarInfoContract.View,GetAnnounceContract.View {
    /**
     * Null until location permission is granted; initLocantionClient creates it and onDestroy
     * releases it. The relocate button checks it for null before restarting it.
     */
    public AMapLocationClient mLocationClient = null;//声明mLocationClient对象
    public AMapLocationClientOption mLocationOption = null;//声明mLocationOption对象

    /**
     * Map controller taken from mMapView in initView; every marker, listener and camera call goes
     * through it.
     */
    private AMap aMap;
    private MapView mMapView;
    private ImageView ivUser, ivMessage, ivReLocation, ivShopping;
    /**
     * Station markers drawn by the last successful fetch; before each redraw they are removed from
     * the map and the list is cleared.
     */
    private List<Marker> mMarkers = new ArrayList<>();
    private DrawerLayout mDrawerLayout;
    /**
     * Last settled camera position, set in onCameraChangeFinish; the refresh button reloads
     * stations at its target. It is null until the camera first settles and again after onDestroy.
     */
    private CameraPosition mCameraPosition;
    /**
     * Frame animation of the refresh icon. The relocate and refresh buttons start it, and a
     * station fetch that succeeds or fails stops it.
     */
    private AnimationDrawable mProcessLoadAnim;
    private ImageView ivRefresh;

    /**
     * Center pin made by addMarkerInScreenCenter; it stays at a fixed screen pixel rather than
     * following the map.
     */
    private Marker locationMarker;
    /**
     * Up to four station positions from the last fetch; zoomToSpan uses them with the pin to size
     * the zoom.
     */
    private List<LatLng> pointList = new ArrayList<>();
    private Button btnSubmit;

    /**
     * Each presenter is built with this fragment as its view, so results come back through the
     * getServiceStation, getUserCarInfo and getAnnounce callbacks below.
     */
    private GetServiceStationInfoOnMapContract.Presenter mGetServiceStationInfoPresenter = new GetServiceStationInfoOnMapPresenterImpl(this);
    private GetUserCarInfoContract.Presenter mPresenter = new GetUserCarInfoPresenterImpl(this);

    private ChoiceCarPopWindow choiceCarPopWindow;
    public RentCarOrderPopWindow rentCarOrderPopWindow;
    private RelativeLayout rlFragmentMap;
    /**
     * True at start and after a relocate press. The next successful station fetch then zooms to
     * span and clears it, so later fetches only redraw.
     */
    private boolean isNeedZoomToSpan = true;

    /**
     * Unfinished orders from the last user-car fetch; a non-empty list turns marker taps into
     * navigation prompts.
     */
    private List<OrdersEntity> unfinishedOrders = new ArrayList<>();
    private ImageView ivSearch;
    private ImageView ivCall;
    private LinearLayout rlAnnounce;
    private GetAnnounceContract.Presenter getAnnouncePresenter = new GetAnnouncePresenterImpl(this);
    private TextView tvAnnounce;
    private ImageView ivAnnounce;
    /**
     * Link of the last announcement received; the banner tap opens it only when it is non-empty.
     */
    private String adUrl;

    private UiSettings mUiSettings;//定义一个UiSettings对象


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        // initView must run first because it takes aMap, which initMarkerInfo needs.
        initView(view);

        initMarkerInfo();
        // Request code 1 ties this call to the permission proxy: a grant leads to
        // initLocationPosition and a denial leads to requestContactFailed.
        MPermissions.requestPermissions(MapFragment.this, 1, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);//申请地图权限
        // The MapView is handed the saved state here; the lifecycle overrides below forward its
        // remaining calls.
        mMapView.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView store its own state in the same bundle that onCreateView later passes
        // back to it.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // User orders are reloaded only for a logged-in user; the announcement is fetched on every
        // resume, logged in or not.
        if (Constant.isLogin) {
            mPresenter.getUserCarInfo();
        }
        getAnnouncePresenter.getAnnounce();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Map teardown, popup cleanup and the location client's release run also when the hosting
        // activity is finishing or destroyed.
        if (getActivity() != null) {
            mMapView.onDestroy();
            if (rentCarOrderPopWindow != null)
                rentCarOrderPopWindow.dismiss();
            // With the field nulled, showUserCarOrderInfoPopWindow builds a fresh popup if it is
            // called again.
            rentCarOrderPopWindow = null;
            mCameraPosition = null;
            locationMarker = null;
            if (mLocationClient != null)
                mLocationClient.onDestroy();
        }
    }

    /**
     * Looks up the views and wires their clicks to onClick. The drawer comes from the hosting
     * activity rather than this layout, so it can be null, and onClick checks for that. The
     * refresh icon gets the loading animation as its drawable so that mProcessLoadAnim can start
     * and stop it.
     */
    private void initView(View view) {
        rlFragmentMap = (RelativeLayout) view.findViewById(R.id.rl_fragment_map);
        mMapView = (MapView) view.findViewById(R.id.map);
        ivUser = (ImageView) view.findViewById(R.id.iv_user);
        ivMessage = (ImageView) view.findViewById(R.id.iv_map_fragment_message);
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
        ivReLocation = (ImageView) view.findViewById(R.id.iv_map_fragment_location);
        ivRefresh = (ImageView) view.findViewById(R.id.iv_map_fragment_refresh);
        btnSubmit = (Button) view.findViewById(R.id.btn_map_fragment_go_user_car);
        ivSearch = (ImageView) view.findViewById(R.id.iv_map_fragment_search);
        ivCall = (ImageView) view.findViewById(R.id.iv_call);

        rlAnnounce = (LinearLayout) view.findViewById(R.id.rl_fragment_map_announce);

        rlAnnounce.setOnClickListener(this);
        tvAnnounce = (TextView) view.findViewById(R.id.tv_fragment_map_announce);
        ivAnnounce = (ImageView) view.findViewById(R.id.iv_fragment_map_announce);
        ivShopping = (ImageView) view.findViewById(R.id.iv_shopping);
        ivCall.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        aMap = mMapView.getMap();
        ivUser.setOnClickListener(this);
        ivMessage.setOnClickListener(this);
        ivReLocation.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        ivRefresh.setOnClickListener(this);
        ivRefresh.setImageResource(R.drawable.loading_anim);
        mProcessLoadAnim = (AnimationDrawable) ivRefresh.getDrawable();

        ivShopping.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // MPermissions matches the result against request code 1 and calls initLocationPosition or
        // requestContactFailed through the permission proxy.
        MPermissions.onRequestPermissionsResult(MapFragment.this, requestCode, permissions,
                grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Runs once the location permissions are granted. It starts the one-shot location client,
     * styles the location dot, and hooks the camera and map-load listeners that drive station
     * loading and the center pin.
     */
    @PermissionGrant(1)
    public void initLocationPosition() {
        initLocantionClient();
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.navi_map_gps_locked));
        myLocationStyle.myLocationType(5);
        // The location dot refreshes every 60000 ms, once a minute; the transparent stroke and
        // fill below leave the accuracy circle invisible.
        myLocationStyle.interval(60000);
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);//设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                LogUtils.d("onCameraChange：" + cameraPosition.target.latitude + ":" + cameraPosition.target.longitude);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                LogUtils.d("onCameraChangeFinish：" + cameraPosition.target.latitude + ":" + cameraPosition.target.longitude);
                mCameraPosition = cameraPosition;
                mGetServiceStationInfoPresenter.getServiceStationInfo(cameraPosition.target.latitude, cameraPosition.target.longitude);
                startJumpAnimation();
            }
        });

        // The pin is placed once the map has loaded, at the pixel of the camera target at that
        // moment.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                addMarkerInScreenCenter(null);
            }
        });
        mUiSettings = aMap.getUiSettings();//初始化UiSettings
        mUiSettings.setCompassEnabled(true);//设置指南针
        mUiSettings.setZoomControlsEnabled(false);//设置 zoom 缩放按钮是否显示
    }

    /**
     * 初始化定位
     */
    private void initLocantionClient() {
        // Builds a new client on the application context and starts it, with this fragment as
        // listener so fixes arrive in onLocationChanged. Because the options ask for a single fix,
        // each later startLocation from the relocate button yields one more fix.
        mLocationClient = new AMapLocationClient(CSApplication.getInstance());
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();

        /**
         * 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
         * 设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
         * 设置定位模式为AMapLocationMode.Device_Sensors，仅设备模式。
         */
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果：
        //该方法默认为false。
        mLocationOption.setOnceLocation(true);
        //获取最近3s内精度最高的一次定位结果：
        //设置setOnceLocationLatest(boolean b)接口为true，启动定位时SDK会返回最近3s内精度最高的一次定位结果。如果设置其为true，setOnceLocation(boolean b)接口也会被设置为true，反之不会，默认为false。
        mLocationOption.setOnceLocationLatest(true);

        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);

        /**
         * 设置定位间隔,单位毫秒,默认为2000ms，取值范围：大于等于1000。
         * 注意：仅 连续定位模式 和 Sensors_Device模式 时生效。
         */
        mLocationOption.setInterval(2000);

        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位。
        mLocationClient.startLocation();
    }

    @PermissionDenied(1)
    public void requestContactFailed() {
        // A refused permission shows the same settings prompt as location error code 12.
        openLocationAccess();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {

            if (amapLocation.getErrorCode() == 0) {

                LatLng latLng;
                latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                aMap.setMyLocationEnabled(true);
                //citycode  areacode
                Constant.CITY_CODE = amapLocation.getAdCode().substring(0, amapLocation.getAdCode().length() - 2) + "00";
                Constant.GEO = new double[]{amapLocation.getLatitude(), amapLocation.getLongitude()};
                Constant.ADDRESS = amapLocation.getAddress();
                SharedPreferencesUtil.write("CarSharing", "cityCode", Constant.CITY_CODE);
                SharedPreferencesUtil.write("CarSharing", "positioning", Constant.GEO);
                // A first run has its city only now: ask for the app config that start-up could not.
                if (Constant.Gateway.Shop31Gateway == null && getActivity() instanceof MainActivity)
                    ((MainActivity) getActivity()).mGetAppInfoPresenter.getAppBasicInfo();
                //定位成功回调信息，设置相关消息
                LogUtils.d(amapLocation.getLocationType() + ":" + amapLocation.getCityCode() + ":" + amapLocation.getCity() + ":" + amapLocation.getCountry() + ":" + amapLocation.getAdCode() + ":" + amapLocation.getAddress());

            } else {

                if (amapLocation.getErrorCode() == 12) {
                    openLocationAccess();

                } else if (amapLocation.getErrorCode() == 13) {
                    openLocation();

                }
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                LogUtils.e("定位失败," + amapLocation.getErrorCode() + "    : " + amapLocation.getErrorInfo());
                LogUtils.e("定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
            }
        }
    }

    Dialog openLocationAccessDialog;

    /**
     * Builds the dialog on first use and reuses it after that, showing it only when it is not
     * already visible, so repeated errors or denials never stack copies. Its right button opens
     * the system settings screen; the left one only closes it.
     */
    private void openLocationAccess() {
        if (openLocationAccessDialog == null) {
            openLocationAccessDialog = DialogUtils.getDialog(getActivity(), R.layout.dialog_open_loacation_access_layout);

            openLocationAccessDialog.findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLocationAccessDialog.dismiss();
                }
            });

            openLocationAccessDialog.findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLocationAccessDialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(intent);
                }
            });
            TextView tvContent = (TextView) openLocationAccessDialog.findViewById(R.id.tv_content);
            SpannableStringBuilder builder = new SpannableStringBuilder(tvContent.getText().toString());
            ForegroundColorSpan blue = new ForegroundColorSpan(Color.BLUE);
            // Colors characters at indices 3 to 15 of the layout's text blue; the end index is
            // exclusive, so the text must hold at least 16 characters.
            builder.setSpan(blue, 3, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(builder);
        }
        if (!openLocationAccessDialog.isShowing())
            openLocationAccessDialog.show();
    }

    Dialog openLocationDialog;

    /**
     * Same reuse pattern as openLocationAccess, except that the right button opens the location
     * source settings.
     */
    private void openLocation() {
        if (openLocationDialog == null) {
            openLocationDialog = DialogUtils.getDialog(getActivity(), R.layout.dialog_open_loacation_layout);
            openLocationDialog.findViewById(R.id.btn_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLocationDialog.dismiss();
                }
            });

            openLocationDialog.findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openLocationDialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }
            });

            TextView tvContent = (TextView) openLocationDialog.findViewById(R.id.tv_content);
            SpannableStringBuilder builder = new SpannableStringBuilder(tvContent.getText().toString());
            ForegroundColorSpan blue = new ForegroundColorSpan(Color.BLUE);
            // The blue span covers indices 5 to 19, so this text must hold at least 20 characters.
            builder.setSpan(blue, 5, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(builder);
        }
        if (!openLocationDialog.isShowing())
            openLocationDialog.show();
    }

    /**
     * Adds the center pin at the pixel of the current camera target. Anchoring at 0.5, 0.5 puts
     * the icon's middle on that pixel, and positioning by pixels keeps it still on screen while
     * the map moves under it.
     */
    private void addMarkerInScreenCenter(LatLng locationLatLng) {
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        locationMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.purple_pin)));
        //设置Marker在屏幕上,不跟随地图移动
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        // A z-index of 1 draws the pin over markers with a lower one; being non-clickable keeps
        // taps on it away from onMarkerClick.
        locationMarker.setZIndex(1.0f);
        locationMarker.setClickable(false);
    }

    /**
     * Bounces the center pin after each settled camera move. The target is the map point 125 dp
     * above the pin on screen: the pin is projected to pixels, y is shifted and the point is
     * projected back, so the hop height on screen is the same at every zoom. Before the pin exists
     * it only logs.
     */
    public void startJumpAnimation() {

        if (locationMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = locationMarker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            point.y -= DensityUtil.dip2px(CSApplication.getInstance().getApplicationContext(), 125);
            LatLng target = aMap.getProjection().fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            locationMarker.setAnimation(animation);
            //开始动画
            locationMarker.startAnimation();

        } else {
            Log.e("ama", "screenMarker is null");
        }
    }

    /**
     * Routes marker taps to onMarkerClick; the info-window listener does nothing. It needs aMap,
     * so it runs after initView.
     */
    private void initMarkerInfo() {
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
            }
        });
    }

    /**
     * Only markers carrying a ServiceStationEntity, which getServiceStationSuccess attaches,
     * react; markers without one are ignored. With no unfinished orders, the tap offers the
     * station's cars; otherwise it offers navigation there. Returning false leaves the tap to the
     * map's default handling as well.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        if (!EmptyUtils.isNotEmpty(unfinishedOrders) && marker.getObject() != null) {
            showChoiceCarPopWindow((ServiceStationEntity) marker.getObject());
        } else if (marker.getObject() != null) {
            showNavigationDialog((ServiceStationEntity) marker.getObject());
        }
        return false;
    }

    /**
     * Asks before navigating from the last located position in Constant.GEO to the station. The
     * btn_neg button carries the confirm label, so it starts navigation, while btn_pos cancels.
     */
    private void showNavigationDialog(final ServiceStationEntity serviceStationEntity) {
        final BaseDialog dialog = new BaseDialog.Builder(getActivity())
                .setContentView(R.layout.dialog_alert_two_btn)
                .addDefaultAnimation()
                .setText(R.id.btn_neg, "确认")
                .setText(R.id.btn_pos, "取消")
                .setCancelable(false)
                .setText(R.id.txt_msg, "确认前往" + serviceStationEntity.getSpotName() + "网点吗?")
                .show();

        dialog.setOnClickListener(R.id.btn_pos, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnClickListener(R.id.btn_neg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The station's geo string is read as latitude, then longitude, separated by a
                // comma: 30.1,120.2 gives destination latitude 30.1 and longitude 120.2.
                String[] geo = serviceStationEntity.getGeo().split(",");
                NavigationPopWindowUtil.to_go(Constant.GEO[0], Constant.GEO[1], Double.valueOf(geo[0]), Double.valueOf(geo[1]), serviceStationEntity.getAddress());
            }
        });
    }

    /**
     * Creates the car-choice popup once and reuses it, filling it with the tapped station each
     * time. It is focusable and dismisses itself when its content loses focus.
     */
    private void showChoiceCarPopWindow(ServiceStationEntity entity) {
        if (choiceCarPopWindow == null) {
            choiceCarPopWindow = new ChoiceCarPopWindow(getActivity());
            choiceCarPopWindow.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus)
                        choiceCarPopWindow.dismiss();
                }
            });
        }
        choiceCarPopWindow.notifyDateChange(entity);
        choiceCarPopWindow.setFocusable(true);
        // showAsDropDown places the popup below the map view's bottom edge; the negative offset of
        // the map's height lifts its top to the map's top edge.
        choiceCarPopWindow.showAsDropDown(mMapView, 0, -mMapView.getHeight());
        choiceCarPopWindow.update();
    }

    @Override
    public void onClick(View view) {
        // Each case either acts at once or sets an intent, which the end of the method starts;
        // cases that set none launch nothing.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_user:
                if (mDrawerLayout != null) {
                    mDrawerLayout.openDrawer(Gravity.LEFT);
                }
                break;
            case R.id.iv_map_fragment_message:
                intent = new Intent(getActivity(), MsgActivity.class);
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point64");
                break;
            case R.id.iv_map_fragment_location:
                // Relocating asks the one-shot client for a new fix and flags the next station
                // result to zoom to span. The spinner started here stops on the next station fetch
                // result. Before permission is granted the client is null, so only the flag and
                // the spinner change.
                if (mLocationClient != null)
                    mLocationClient.startLocation();//启动定位
                isNeedZoomToSpan = true;
                if (mProcessLoadAnim != null)
                    mProcessLoadAnim.start();
                break;
            case R.id.iv_map_fragment_refresh:
                // Reloads orders when logged in, and stations at the last settled camera center;
                // the station reload is skipped if the camera has not settled yet.
                if (Constant.isLogin) {
                    mPresenter.getUserCarInfo();
                }
                if (mCameraPosition != null && mCameraPosition.target != null) {
                    mGetServiceStationInfoPresenter.getServiceStationInfo(mCameraPosition.target.latitude, mCameraPosition.target.longitude);
                }
                if (mProcessLoadAnim != null)
                    mProcessLoadAnim.start();
                break;
            case R.id.btn_map_fragment_go_user_car:
                intent = new Intent(getActivity(), NearbyCarsActivity.class);
                intent.putExtra("TITLE", "附近可用车辆");
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point67");
                break;
            case R.id.iv_map_fragment_search:
                intent = new Intent(getActivity(), NearbySpotActivity.class);
                MobclickAgent.onEvent(CSApplication.getInstance(), "app_um_data_point61");
                break;
            case R.id.rl_fragment_map_announce:
                // The banner opens the announcement link only when getAnnounceSuccess stored a
                // non-empty one; otherwise the tap does nothing.
                if (EmptyUtils.isNotEmpty(adUrl)) {
                    intent  = new Intent(getActivity(), ShoppingActivity.class);
                    intent.putExtra("URL",adUrl);


                }
                break;
            case R.id.iv_call:
                ((MainActivity) getActivity()).showLeftDialog();
                break;
            case R.id.iv_shopping:
                showToast("暂未开放!");
                break;

        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void getServiceStationSuccess(List<ServiceStationEntity> result) {
        if (mProcessLoadAnim != null) {
            mProcessLoadAnim.stop();
        }
        for (int i = 0; i < mMarkers.size(); i++) {
            mMarkers.get(i).remove();
        }
        if (mMarkers != null) {
            mMarkers.clear();
        }
        if (pointList != null) {
            pointList.clear();
        }
        for (ServiceStationEntity entity : result) {
            // A station gets the dark icon when it is not OPENING or has no usable cars, and the
            // orange icon only when it is OPENING with at least one; for example, OPENING with 0
            // cars is dark.
            if (!"OPENING".equals(entity.getStatus()) || entity.getUsableCount() <= 0) {
                MarkerOptions markerOptions = new MarkerOptions();
                String[] geo = entity.getGeo().split(",");
                markerOptions.position(new LatLng(Double.valueOf(geo[0]), Double.valueOf(geo[1])));//设置Marker的位置
                markerOptions.draggable(false);//设置Marker不可拖动
                markerOptions.icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_dark_car)));
                markerOptions.setFlat(true);//设置marker平贴地图效果

                Marker marker = aMap.addMarker(markerOptions);
                marker.setObject(entity);
                mMarkers.add(marker);
                // Adds only while the list holds 0 to 3 points, so at most the first four stations
                // in result order take part in zoomToSpan.
                if (pointList.size() <= 3)
                    pointList.add(new LatLng(Double.valueOf(geo[0]), Double.valueOf(geo[1])));
            } else {
                MarkerOptions markerOptions = new MarkerOptions();
                String[] geo = entity.getGeo().split(",");
                markerOptions.position(new LatLng(Double.valueOf(geo[0]), Double.valueOf(geo[1])));//设置Marker的位置
                markerOptions.draggable(false);//设置Marker不可拖动
                markerOptions.icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_orange_car)));
                markerOptions.setFlat(true);//设置marker平贴地图效果

                Marker marker = aMap.addMarker(markerOptions);
                marker.setObject(entity);
                mMarkers.add(marker);
                if (pointList.size() <= 3)
                    pointList.add(new LatLng(Double.valueOf(geo[0]), Double.valueOf(geo[1])));
            }
        }
        if (isNeedZoomToSpan)
            zoomToSpan();
        // Once the flag is cleared, later results, including the one fetched after zoomToSpan's
        // own camera move, only redraw markers until the next relocate press.
        isNeedZoomToSpan = false;
    }

    @Override
    public void getServiceStationFailure(String error) {
        if (mProcessLoadAnim != null)
            mProcessLoadAnim.stop();
    }

    @Override
    public void getServiceStationNoMore(String empty) {

    }

    @Override
    public void getUserCarInfoSuccess(UnfinishedOrdersDto result) {
        unfinishedOrders.clear();
        unfinishedOrders.addAll(result.getUnfinishedOrders());
        if (result != null && EmptyUtils.isNotEmpty(result.getUnfinishedOrders()) && EmptyUtils.isNotEmpty(getActivity()) && ((MainActivity) getActivity()).DRAWER_LAYOUT_STATUES == 0) {
            showUserCarOrderInfoPopWindow(result.getUnfinishedOrders().get(0));
        } else {
            if (rentCarOrderPopWindow != null && !EmptyUtils.isNotEmpty(result.getUnfinishedOrders())) {
                rentCarOrderPopWindow.dismiss();
                rentCarOrderPopWindow.setEntity(null);
            }
        }
    }

    @Override
    public void getUserCarInfoFailure(String error) {

    }


    @Override
    public String getKeyWord() {
        return null;
    }

    /**
     * Creates the order popup once and refills it on each call; unlike the car-choice popup, it is
     * shown without taking focus.
     */
    public void showUserCarOrderInfoPopWindow(OrdersEntity entity) {
        if (rentCarOrderPopWindow == null) {
            rentCarOrderPopWindow = new RentCarOrderPopWindow(getActivity());
            rentCarOrderPopWindow.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                }
            });
        }
        rentCarOrderPopWindow.notifyDateChange(entity);
        rentCarOrderPopWindow.setFocusable(false);
        // The y offset from the top is the part of rlFragmentMap not covered by the map, plus 20
        // dp. For example, a 1920 px container, a 1800 px map and 3 px per dp give 120 + 60 = 180
        // px.
        rentCarOrderPopWindow.showAtLocation(mMapView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, rlFragmentMap.getHeight() - mMapView.getHeight() + DensityUtil.dip2px(getActivity(), 20));
        rentCarOrderPopWindow.update();
    }

    /**
     * 对marker标注点根据地图范围进行缩放
     */
    public void zoomToSpan() {
        if (pointList == null || pointList.size() <= 0) {
            return;
        }
        if (aMap == null) {
            return;
        }
        if (locationMarker == null) {
            addMarkerInScreenCenter(null);
        }
        locationMarker.setVisible(true);
        locationMarker.showInfoWindow();
        LatLngBounds latLngBounds = getLatLngBounds(locationMarker.getPosition(), pointList);
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 50));
    }

    /**
     * 获取可视范围
     */
    private LatLngBounds getLatLngBounds(LatLng centerpPoint, List<LatLng> list) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (centerpPoint != null) {
            for (int i = 0; i < list.size(); i++) {
                LatLng p = list.get(i);
                LatLng newP = new LatLng(centerpPoint.latitude * 2 - p.latitude, centerpPoint.longitude * 2 - p.longitude);
                builder.include(p);
                builder.include(newP);
            }
        }
        return builder.build();
    }

    /**
     * Plain bounds of the points without mirroring, so any given center would not stay in the
     * middle.
     */
    private LatLngBounds getLatLngBounds(List<LatLng> list) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (int i = 0; i < list.size(); i++) {
            LatLng p = list.get(i);
            builder.include(p);
        }
        return builder.build();
    }

    @Override
    public void getAnnounceSuccess(AnnounceEntity result) {
        if (EmptyUtils.isNotEmpty(result) && rlAnnounce != null) {
            adUrl = result.getUrl();
            rlAnnounce.setVisibility(View.VISIBLE);
            if (EmptyUtils.isNotEmpty(result.getAnnounceText()) && tvAnnounce != null) {
                tvAnnounce.setVisibility(View.VISIBLE);
                // Selecting the TextView lets the text scroll when the layout gives it marquee
                // ellipsizing.
                tvAnnounce.setSelected(true);
                tvAnnounce.setText(result.getAnnounceText());

            } else if (!EmptyUtils.isNotEmpty(result.getAnnounceText()) && tvAnnounce != null && tvAnnounce.getVisibility() == View.VISIBLE) {
                tvAnnounce.setVisibility(View.GONE);
            }
            if (EmptyUtils.isNotEmpty(result.getAvatar()) && ivAnnounce != null) {
                ivAnnounce.setVisibility(View.VISIBLE);
                Glide.with(getActivity()).load(result.getAvatar()).into(ivAnnounce);
            } else if (!EmptyUtils.isNotEmpty(result.getAvatar()) && ivAnnounce != null && ivAnnounce.getVisibility() == View.VISIBLE) {
                ivAnnounce.setVisibility(View.GONE);
            }
        } else if (!EmptyUtils.isNotEmpty(result) && rlAnnounce != null && rlAnnounce.getVisibility() == View.VISIBLE) {
            rlAnnounce.setVisibility(View.GONE);
        }

    }

    @Override
    public void getAnnounceFail(String error) {
        // Any failure hides the banner; adUrl keeps the last link, but the banner that opens it is
        // gone.
        if (rlAnnounce != null)
            rlAnnounce.setVisibility(View.GONE);
    }
}
