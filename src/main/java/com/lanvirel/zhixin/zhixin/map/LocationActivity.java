/*
 * Shows a city picker backed by a city database, with a letter side bar that scrolls the list and
 * a header entry that runs a one-shot AMap location. onCreate builds the views, then the adapter,
 * then the location client; the location callback and the locate click rely on that order. Picking
 * a city saves it to a comma-separated history, returns it with result code 4 and finishes.
 * Permissions go through EasyPermissions, and a permanent denial opens an app-settings dialog.
 */
package com.lanvirel.zhixin.zhixin.map;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lanvirel.zhixin.zhixin.R;
import com.lanvirel.zhixin.zhixin.map.citypicker.SideBar;
import com.lanvirel.zhixin.zhixin.map.citypicker.adapter.CityRecyclerAdapter;
import com.lanvirel.zhixin.zhixin.map.citypicker.db.CityDbHelper;
import com.lanvirel.zhixin.zhixin.map.citypicker.model.City;
import com.lanvirel.zhixin.zhixin.utils.SpUtil;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocationActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private ImageView locationIcon;

    private SideBar sideBar;
    private CityDbHelper cityHelper;
    private List<City> cities;

    private AMapLocationClient locationClient;
    private CityRecyclerAdapter adapter;
    private final int settingsRequestCode = 125;
    private final int permissionRequestCode = 124;
    String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * SpUtil key for the history string, in which each city name is followed by a comma.
     */
    private String searchHistoryKey = "SEARCH_HISTORY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        initViews();
        initCityList();
        initLocation();
    }

    private void initViews() {
        cityHelper = new CityDbHelper(this);
        // Runs before initCityList calls loadCities on the same helper.
        cityHelper.copyDatabase();
        recyclerView = findViewById(R.id.recy_city);
        TextView contactsDialog = findViewById(R.id.contact_dialog);
        sideBar = findViewById(R.id.contact_sidebar);
        sideBar.setTextView(contactsDialog);
    }

    @AfterPermissionGranted(permissionRequestCode)
    private void initLocation() {
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 只定位一次
        option.setOnceLocation(true);
        locationClient.setLocationOption(option);
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // Error code 0 is the success case, and anything else sends state 666 with no
                    // name. A null location is ignored and leaves the state unchanged.
                    if (aMapLocation.getErrorCode() == 0) {
                        String city = aMapLocation.getCity();//城市信息
                        String district = aMapLocation.getDistrict();//城区信息
                        String street = aMapLocation.getStreet();//街道信息
                        //显示地址信息
                        Log.e("FiDo", "city: " + city);
                        Log.e("FiDo", "district: " + district);
                        Log.e("FiDo", "street: " + street);
                        // The full city string goes to SpUtil, while the adapter gets the
                        // shortened name.
                        String cityName = extractCityName(city, district);
                        SpUtil.put("USER_LOCATION_CITY", city);
                        adapter.setLocateState(888, cityName);
                    } else {
                        adapter.setLocateState(666, null);
                    }
                }
            }
        });
        // Locates at once when both permissions are held. Otherwise it asks for them, and after a
        // grant this method runs again and reaches startLocation.
        if (EasyPermissions.hasPermissions(this, permissions)) {
            locationClient.startLocation();
        } else {
            EasyPermissions.requestPermissions(this, "定位需要相关权限", permissionRequestCode, permissions);
        }
    }

    /**
     * 从定位信息中截取城市名字：如果该地区名含有“县”，返回截去最后一位字符的地区名，否则返回截去最后一位字符的城市名
     */
    public static String extractCityName(String city, String district) {
        // Both arguments must be non-null. An empty city stays empty. Example: a three-character
        // city yields its first two characters.
        if (district.contains("县")) {
            // A county district takes precedence over the city and also loses its last character.
            return district.substring(0, district.length() - 1);
        }
        return city.isEmpty() ? city : city.substring(0, city.length() - 1);
    }

    @AfterPermissionGranted(permissionRequestCode)
    private void initCityList() {
        cities = cityHelper.loadCities();
        adapter = new CityRecyclerAdapter(this, cities);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnCityClickListener(new CityRecyclerAdapter.OnCityClickListener() {
            @Override
            public void onCityClick(String cityName) {
                // Sets the locate state, saves the history, then returns the name under
                // EXPLAIN_LOCATION with result code 4.
                adapter.setLocateState(888, cityName);
                saveSearchHistory(cityName);
                Intent intent = new Intent();
                intent.putExtra("EXPLAIN_LOCATION", cityName);
                setResult(4, intent);
                finish();
            }

            @Override
            public void onLocateClick() {
                Log.e("FiDo", "onLocateClick");
                // State 111 is set before the branch, so it applies even while a permission
                // request is pending. The client used here comes from initLocation, which onCreate
                // runs right after this.
                adapter.setLocateState(111, null);
                if (EasyPermissions.hasPermissions(LocationActivity.this, permissions)) {
                    locationClient.startLocation();
                } else {
                    EasyPermissions.requestPermissions(LocationActivity.this, "定位需要相关权限", permissionRequestCode, permissions);
                }
            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // getLetterPosition returns -1 for a letter with no section. Offset 0 puts the
                // found section's first row at the top.
                int position = adapter.getLetterPosition(s);
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops before destroying, and clears the field so later null checks see that no client
        // exists.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and runs the methods annotated with the matching code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the settings dialog. After a plain denial the locate
        // click can ask again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this, getString(R.string.rationale_ask_again))
                    .setTitle(getString(R.string.title_settings_dialog))
                    .setPositiveButton(getString(R.string.setting))
                    .setNegativeButton(getString(R.string.cancel), null /* click listener */)
                    .setRequestCode(settingsRequestCode)
                    .build()
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from the settings dialog shows the toast; the permissions are not
        // checked again here.
        if (requestCode == settingsRequestCode) {
            Toast.makeText(this, R.string.returned_from_app_settings_to_activity,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Moves newHistory to the front of the stored list, drops its first earlier copy and keeps at
     * most ten entries. Example: "A,B,C," splits to [A, B, C] because split drops trailing empty
     * strings; saving "B" removes it, puts it at the front and writes "B,A,C,".
     */
    private void saveSearchHistory(String newHistory) {
        if (!TextUtils.isEmpty(newHistory)) {
            String oldHistory = (String) SpUtil.get(searchHistoryKey, "");
            String[] split = oldHistory.split(",");

            ArrayList<String> historyList = new ArrayList<>(Arrays.asList(split));
            if (historyList.size() > 0) {
                for (int i = 0; i < historyList.size(); i++) {
                    if (newHistory.equals(historyList.get(i))) {
                        historyList.remove(i);
                        break;
                    }
                }
                historyList.add(0, newHistory);
                // Each call adds at most one entry, so removing the last one keeps a list of ten
                // or fewer at ten or fewer.
                if (historyList.size() > 10) {
                    historyList.remove(historyList.size() - 1);
                }
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < historyList.size(); i++) {
                    stringBuilder.append(historyList.get(i) + ",");
                }
                SpUtil.put(searchHistoryKey, stringBuilder.toString());
            } else {
                // Reached when split returns no elements, as for a stored ","; the new name is
                // written alone with its trailing comma.
                SpUtil.put(searchHistoryKey, newHistory + ",");
            }
        }
    }
}
