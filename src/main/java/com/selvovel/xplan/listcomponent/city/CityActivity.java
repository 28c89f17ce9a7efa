/*
 * Shows a city picker: a pinned-section list of cities with a side letter index, and a header row
 * showing the city found from the device location. initView builds the views and the adapter.
 * initData injects the router services, subscribes to the view model's two result streams and
 * requests the list. Each onResume starts the location service and a broadcast receiver, whose
 * coordinates go to the view model's city-by-location lookup. Tapping the header returns the
 * located city and stores it in both services; tapping the empty view retries the list and the
 * lookup.
 */
package com.selvovel.xplan.listcomponent.city;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.mvvm.utils.Json;
import com.selvovel.support.coreutils.net.NetworkUtils;
import com.selvovel.supportlib.baseui.widget.CommonBackTitle;
import com.selvovel.supportlib.baseui.widget.PinnedSectionListView;
import com.selvovel.supportlib.baseui.widget.SideBar;
import com.selvovel.supportlib.location.LocationService;
import com.selvovel.xplan.commonbeans.car.CityBean;
import com.selvovel.xplan.commonbeans.car.CityPackage;
import com.selvovel.xplan.listcomponent.R;
import com.selvovel.xplan.listcomponent.city.adapter.CityAdapter;
import com.selvovel.xplan.net.XplanCallBack;
import com.selvovel.xplan.routerservice.CityService;
import com.selvovel.xplan.routerservice.DetailService;
import com.selvovel.xplan.ui.XplanBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CityActivity extends XplanBaseActivity implements View.OnClickListener {

    private ViewGroup container;
    private CommonBackTitle titleView;
    private ImageView leftIcon;
    private PinnedSectionListView listView;
    private SideBar sideBar;
    private CityAdapter adapter;
    private TextView dialogView;
    /**
     * The adapter holds this same list, so after initView it must be cleared and refilled in
     * place, never replaced.
     */
    private ArrayList<CityPackage> cityPackages = new ArrayList<>();
    private String fromPage;
    private Context appContext;
    private MyReceiver receiver;
    private RelativeLayout locationTitleLayout;
    private RelativeLayout locationContentLayout;

    private TextView cityNameView;
    private View emptyView;
    private View emptyHeaderView;

    /**
     * Read from the "city_code" extra. A value of 1 selects the grouped list and any other value
     * the plain list.
     */
    private int cityListType = 0;

    /**
     * Stays null until a location lookup succeeds; the header tap branches on it.
     */
    private CityBean currentCity;

    /**
     * Last coordinates from the location broadcast, kept so a later tap can resend them. Null
     * before the first broadcast.
     */
    private String latitude;

    private String longitude;

    private String searchCityId;

    /**
     * Set from the "can_not_back" extra; it hides the back icon and swallows the back key.
     */
    private boolean canNotBack = false;

    private CityViewModule viewModel;

    /**
     * Package-private so the generated injector can assign it. Null until initData runs inject.
     */
    DetailService detailService;
    CityService cityService;

    @Override
    public int getLayoutId() {
        return R.layout.list_city_activty;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location is restarted on every resume; startLocationService swaps out any receiver it
        // registered before.
        refreshLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stopping only when finishing means a destroy that is not a finish, such as one for a
        // configuration change, leaves the service and receiver in place.
        if (isFinishing()) {
            stopLocationService();
        }
        super.onDestroy();
    }

    @Override
    public View getStateBaseView() {
        return listView;

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        appContext = this;
        // Must run before the adapter is built, since the adapter receives this exact list.
        cityPackages = new ArrayList<>();
        container = (ViewGroup) findViewById(R.id.fl_city_container);
        titleView = (CommonBackTitle) findViewById(R.id.title_view);
        leftIcon = (ImageView) titleView.findViewById(R.id.iv_left_icon);
        sideBar = (SideBar) findViewById(R.id.sb_index);
        listView = (PinnedSectionListView) findViewById(R.id.plv_city);
        dialogView = (TextView) findViewById(R.id.tv_dialog);
        emptyView = findViewById(R.id.empty_view);
        emptyView.setOnClickListener(this);

        canNotBack = getIntent().getBooleanExtra("can_not_back", false);
        if (canNotBack) {
            leftIcon.setVisibility(View.INVISIBLE);
        }
        adapter = new CityAdapter(cityPackages, this, R.layout.list_city_activity_listview_item);
        // Header and footer are added before setAdapter, which older ListView versions require.
        addHeader();
        addFooter();
        listView.setAdapter(adapter);
        listView.setShadowVisible(false);
        sideBar.setTextView(dialogView);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter,int index) {
                int position = adapter.indexOfSection(letter);
                listView.setSelection(position);
            }
        });
    }

    @Override
    protected View getStateTargetView() {
        return listView;
    }

    private void addFooter() {
        View view = getLayoutInflater().inflate(R.layout.list_city_activity_listview_footer, null);
        // Passing false makes the footer row non-selectable.
        listView.addFooterView(view, null, false);
    }

    private void addHeader() {
        ViewGroup viewGroup = (ViewGroup) getLayoutInflater().inflate(R.layout.list_city_activity_listview_header, null);
        cityNameView = (TextView) viewGroup.findViewById(R.id.tv_cityName);
        emptyHeaderView = viewGroup.findViewById(R.id.empty_header_view);
        locationTitleLayout = (RelativeLayout) viewGroup.findViewById(R.id.rl_location_title);
        locationContentLayout = (RelativeLayout) viewGroup.findViewById(R.id.rl_location_content);
        locationContentLayout.setOnClickListener(this);
        listView.addHeaderView(viewGroup);
    }

    @Override
    public void initData() {
        // Must come before loadCities, because showCityList and onClick read the injected
        // services.
        ARouter.getInstance().inject(this);

        fromPage = getIntent().getStringExtra("from");
        cityListType = getIntent().getIntExtra("city_code", 0);
        loadCities(cityListType);
        if (adapter != null) {
            adapter.setSource(fromPage);
        }
    }

    private void refreshLocation() {
        startLocationService();
    }

    private void loadCities(int cityListType) {
        viewModel = createViewModel(CityViewModule.class);
        // The two result streams are told apart by the type passed to getSingleLiveData: the map
        // type carries the city list, and CityBean carries the located city.
        viewModel.getSingleLiveData(new Json.TypeToken<Map<String, List<CityBean>>>() {
        }.getType()).observe(this, new XplanCallBack<Map<String, List<CityBean>>>() {
            @Override
            public void onSuccess(Map<String, List<CityBean>> citys) {
                showCityList(citys);
            }
        });

        viewModel.getSingleLiveData(CityBean.class).observe(this, new XplanCallBack<CityBean>() {
            @Override
            public void onSuccess(CityBean currentCity) {
                showCurrentCity(currentCity);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                cityNameView.setText("定位失败,请点击重试");
            }
        });
        // The list request goes out only after both observers are registered.
        refreshCities(cityListType);
    }

    private void showCurrentCity(CityBean bean) {
        if (bean != null) {
            currentCity = bean;
            // An empty city name leaves whatever text the header already shows.
            if (!TextUtils.isEmpty(currentCity.getCityname()))
                cityNameView.setText(currentCity.getCityname());
        } else {
            cityNameView.setText("定位失败,请点击重试");
        }
    }

    /**
     * Each key becomes two entries, a TITLE row and a CONTENT row holding that key's cities. Keys
     * "A" and "B" give TITLE A, CONTENT A, TITLE B, CONTENT B, in the map's iteration order. A
     * null map leaves the list untouched.
     */
    private void showCityList(Map<String, List<CityBean>> citys) {
        if (citys != null) {
            cityPackages.clear();
            Set<String> cityTitles = citys.keySet();
            Iterator<String> iterator = cityTitles.iterator();
            while (iterator.hasNext()) {
                String cityTile = iterator.next();
                CityPackage cityBTitle = new CityPackage();
                cityBTitle.itemType = CityPackage.TITLE;
                cityBTitle.setCityTitle(cityTile);
                cityPackages.add(cityBTitle);
                CityPackage cityBContent = new CityPackage();
                cityBContent.itemType = CityPackage.CONTENT;
                cityBContent.setCityTitle(cityTile);
                cityBContent.setCityBeanList(citys.get(cityTile));
                cityPackages.add(cityBContent);
            }
            if (cityService != null) {
                if (cityService.getCity() != null) {
                    searchCityId = cityService.getCity().getSearch_cityid();
                    if (!TextUtils.isEmpty(searchCityId)) {
                        adapter.getCount();
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void refreshCities(int cityListType) {
        // When offline it shows the empty view and sends no request; tapping the empty view calls
        // this again.
        if (!NetworkUtils.isConnected()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            if (viewModel != null) {
                // List type 1 loads the grouped list
                if (1 == cityListType) {
                    viewModel.loadCityGroupList();
                } else {
                    viewModel.loadCityList();
                }
            }
        }
    }

    private void requestCityByLocation(String longitude, String latitude) {
        Map<String, Object> params = new HashMap<>();
        // Concatenating with "" sends a null coordinate as the text "null" rather than as null.
        params.put("lon", longitude + "");
        params.put("lat", latitude + "");
        this.latitude = latitude;
        this.longitude = longitude;
        viewModel.loadCityByLocation(params);
    }

    @Override
    public void onClick(View view) {
        // Header tap with a located city stores it in both services and returns it as the
        // "city_bean" extra with RESULT_OK.
        if (view.getId() == R.id.rl_location_content) {
            if (currentCity != null) {
                cityService.setCity(currentCity);
                detailService.setCity(currentCity);
                Intent intent = new Intent();
                intent.putExtra("city_bean", currentCity);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // With no city yet, it retries only if the GPS provider is enabled, resending the
                // last coordinates, which may still be null.
                LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
                boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                if (gps) {
                    requestCityByLocation(longitude, latitude);
                }
            }
        }
        if (view.getId() == R.id.empty_view) {
            refreshCities(cityListType);
            // The location lookup is retried only when both stored coordinates are non-empty;
            // otherwise the header shows the retry prompt.
            if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                requestCityByLocation(longitude, latitude);
            } else {
                cityNameView.setText("定位失败,请点击重试");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the screen cannot be left that way.
        if (canNotBack && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void startLocationService() {
        Intent intent = new Intent(CityActivity.this, LocationService.class);
        appContext.startService(intent);
        // Only one receiver stays registered across repeated resumes
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.selvovel.xplan.locationservice");
        registerReceiver(receiver, filter);
    }

    private void stopLocationService() {
        Intent intent = new Intent(CityActivity.this,
                LocationService.class);
        CityActivity.this.appContext.stopService(intent);
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Handles the "com.selvovel.xplan.locationservice" broadcast. It needs both latitude and
     * longitude extras before it looks up a city.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();
            String latitude = b.getString("latitude");
            String longitude = b.getString("longitude");
            Log.d(TAG, "onReceive latitude = " + latitude + "longitude = "
                    + longitude);
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                // Stored on the activity so the header and empty-view taps can reuse them.
                CityActivity.this.longitude = longitude;
                CityActivity.this.latitude = latitude;
                requestCityByLocation(CityActivity.this.longitude, CityActivity.this.latitude);
            } else {
                cityNameView.setText("定位失败,请点击重试");
            }
        }
    }
}
