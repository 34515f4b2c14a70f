/*
 * Scans for nearby BLE devices and lists them so the user can pick one to connect to.
 * finishCreateView sets up the list and runs search() once with isFirst set. search() checks
 * runtime permissions through MainActivity, resets the lists and adapter, and calls
 * refreshDevice(), which shows a loading dialog, starts a scan and posts a 3-second stop timer on
 * the main-thread handler. leScanCallback filters results and adds each MAC address once to
 * macList, dataEntityList and the adapter. After the first search the timer auto-connects to the
 * adapter's top entry; later connections come from onItemClick, and setConnectStatus shows the
 * outcome in the header row and the saved preferences.
 */
package com.belvonex.ambientlight.fragment;

import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lm.library.base.RxBaseLazyFragment;
import com.lm.library.inter.OnItemClickListener;
import com.lm.library.utils.ConvertUtils;
import com.lm.library.utils.DialogUtils;
import com.lm.library.utils.Logger;
import com.lm.library.utils.PreferencesUtils;
import com.lm.library.utils.StringUtils;
import com.lm.library.utils.ToastUtils;
import com.lm.sdk.BLEService;
import com.lm.sdk.utils.BLEUtils;
import com.belvonex.ambientlight.R;
import com.belvonex.ambientlight.activity.MainActivity;
import com.belvonex.ambientlight.adapter.DeviceAdapter;
import com.belvonex.ambientlight.application.App;
import com.belvonex.ambientlight.bean.DeviceBean;
import com.belvonex.ambientlight.view.SpacesItemDecoration;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself on the adapter as the item-click listener, so a tapped row arrives in
 * onItemClick.
 */
public class SearchFragment extends RxBaseLazyFragment implements OnItemClickListener {
    private DeviceAdapter adapter;
    /**
     * MAC addresses already listed in the current search; the scan callback checks it so each
     * address gets one row. It is cleared together with dataEntityList and the adapter at the
     * start of each search.
     */
    private List<String> macList = new ArrayList<>();
    /**
     * Devices listed in the current search, kept in step with macList; a scan result whose device
     * object is already here is dropped early.
     */
    private List<BluetoothDevice> dataEntityList = new ArrayList<>();
    /**
     * Loading dialog of the latest search; null until refreshDevice creates one and again after
     * search() or onDestroyView drop it, while the timer only dismisses it.
     */
    private Dialog dialogLoading;
    private boolean isSearching = false;
    /**
     * Set in finishCreateView and cleared by the first timer run, so the auto-connect to the top
     * device happens once per created view.
     */
    private boolean isFirst = false;
    /**
     * Device picked by a tap or by the auto-connect; search() puts it back at the head of each new
     * list, and setConnectStatus(0) forgets it.
     */
    private DeviceBean deviceBean;
    /**
     * Main-thread handler that holds the scan-stop timer; refreshDevice clears every pending post
     * on it before posting a new one.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.tv_connect_device)
    TextView tv_connect_device;
    @BindView(R.id.line_device)
    LinearLayout line_device;

    @Override
    protected void lazyLoad() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_search;
    }

    @Override
    public void finishCreateView(Bundle state) {
        LinearLayoutManager manager = new LinearLayoutManager(getSupportActivity());
        recycler_view.setLayoutManager(manager);
        recycler_view.setHasFixedSize(true);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        // Vertical list with a 1 dp gap between rows, converted to pixels for the current screen
        // density.
        recycler_view.addItemDecoration(new SpacesItemDecoration(ConvertUtils.dp2px(getSupportActivity(), 1.0F)));
        adapter = new DeviceAdapter();
        recycler_view.setAdapter(adapter);

        // Marks this as the first search so its timer auto-connects, then starts it at once
        // without waiting for a tap.
        isFirst = true;
        search();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A dialog still showing is dismissed so it does not outlive the view.
        if (dialogLoading != null) {
            dialogLoading.dismiss();
            dialogLoading = null;
        }
    }

    /**
     * Runs on a tap of btn_search and once from finishCreateView. Without the needed permissions
     * it only offers a confirm popup and returns, so the search has to be started again after the
     * grant.
     */
    @OnClick(R.id.btn_search)
    public void search() {
        // On Android 12 (API 31) and later the Bluetooth scan, connect and advertise permissions
        // are checked along with location; earlier versions check only the two location
        // permissions.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
            String[] permission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION
                    , Manifest.permission.ACCESS_FINE_LOCATION
                    , Manifest.permission.BLUETOOTH_SCAN
                    , Manifest.permission.BLUETOOTH_CONNECT
                    , Manifest.permission.BLUETOOTH_ADVERTISE};
            MainActivity mainActivity = (MainActivity) getSupportActivity();
            if (!mainActivity.checkPermissions(permission)) {
                // Confirming asks for the permissions through MainActivity with request code 100;
                // no scan is started on this path.
                new XPopup.Builder(getSupportActivity())
                        .asConfirm(getRsString(R.string.hint), getString(R.string.localtion_auth), new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                ((MainActivity) getSupportActivity()).requestPermission(permission, 100);
                            }
                        }).show();
                return;
            }
        }else {
            String[] permission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION
                    , Manifest.permission.ACCESS_FINE_LOCATION};
            MainActivity mainActivity = (MainActivity) getSupportActivity();
            if (!mainActivity.checkPermissions(permission)) {
                new XPopup.Builder(getSupportActivity())
                        .asConfirm(getRsString(R.string.hint), getString(R.string.localtion_auth), new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                ((MainActivity) getSupportActivity()).requestPermission(permission, 100);
                            }
                        }).show();
                return;
            }
        }
        // A dialog left from an earlier search is dismissed before refreshDevice creates a new
        // one.
        if (dialogLoading != null) {
            dialogLoading.dismiss();
            dialogLoading = null;
        }
        // Each search starts from an empty list, so only devices seen again in this scan (plus the
        // pinned one) show up.
        dataEntityList.clear();
        macList.clear();
        adapter.clearData();
        // keep the currently chosen device at the top of the list
        if (deviceBean != null) {
            dataEntityList.add(deviceBean.getDevice());
            // Because its MAC is recorded here, the scan callback skips the pinned device when it
            // advertises again, so it keeps one row at the top instead of gaining a second.
            macList.add(deviceBean.getDevice().getAddress());
            adapter.updateData(deviceBean);
        }
        refreshDevice();
    }

    private void refreshDevice() {
        // With no Bluetooth adapter a toast is shown and nothing is scanned.
        if (App.getInstance().getBluetoothAdapter() == null) {
            ToastUtils.show("不支持蓝牙");
            return;
        }
        if (!App.getInstance().getBluetoothAdapter().isEnabled()) {
            // With Bluetooth off the user is only asked to turn it on; no dialog, timer or scan is
            // started in this call.
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, -1);
        } else {
            dialogLoading = DialogUtils.getLoadingDialog(getSupportActivity(), getString(R.string.searching));
            dialogLoading.show();
            // Any scan still running is stopped first so only one scan feeds leScanCallback.
            BLEUtils.stopLeScan(getSupportActivity());
            // an earlier search's timer would end this scan early
            handler.removeCallbacksAndMessages(null);
            // stop scanning after 3 seconds; on first search, connect to the first device found
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BLEUtils.stopLeScan(getSupportActivity());
                    // The dialog may already have been dropped by search() or onDestroyView, hence
                    // the null and showing checks.
                    if (dialogLoading != null && dialogLoading.isShowing()) {
                        dialogLoading.dismiss();
                    }
                    if (isFirst) {
                        isFirst = false;
                        // An existing link is dropped before connecting to another device.
                        if (BLEUtils.getConnectStatus() == BLEService.STATE_CONNECTED) {
                            BLEUtils.disconnectBLE(getSupportActivity());
                        }

                        // getFirst() returns the top row: the pinned device if search() added one,
                        // otherwise the first device the scan reported; with no rows nothing is
                        // connected.
                        deviceBean = adapter.getFirst();
                        if (deviceBean == null) {
                            return;
                        }
                        BluetoothDevice bd = deviceBean.getDevice();
                        // The saved name is what setConnectStatus later shows in
                        // tv_connect_device.
                        PreferencesUtils.putString("mac", bd.getAddress());
                        PreferencesUtils.putString("name", bd.getName());

                        BLEUtils.connectLockByBLE(getSupportActivity(), bd);

                    }
                }
            }, 3000);
            // The scan starts after the timer is posted, and results reach leScanCallback until
            // the timer stops it 3 seconds later.
            BLEUtils.startLeScan(getSupportActivity(), leScanCallback);
        }
    }

    /**
     * Receives each advertisement during a scan. Only named devices outside the listed prefixes
     * are added, and only once per MAC, so a device reported ten times in the 3 seconds gets one
     * row with the rssi of its first report.
     */
    private BluetoothAdapter.LeScanCallback leScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Null devices, unnamed devices and names starting with these prefixes are never
            // listed.
            if (device == null
                    || StringUtils.isEmpty(device.getName())
                    || device.getName().startsWith("ZYCL-FWD")
                    || device.getName().startsWith("CAL-TK4")
                    || device.getName().startsWith("BLE-LIGHT")) {
                return;
            }
            // Fast exit for a device object already listed; the MAC check below also catches a
            // repeat of the same address.
            if (dataEntityList.contains(device)) {
                return;
            }
            Logger.show(TAG, "===" + device.getAddress());
            if (!macList.contains(device.getAddress())) {
                macList.add(device.getAddress());
                dataEntityList.add(device);
                // Each new row registers this fragment as the click listener again, so taps work
                // from the first result on.
                adapter.updateData(new DeviceBean(device, rssi));
                adapter.setOnItemClickListener(SearchFragment.this);
            }
        }
    };


    /**
     * A tapped device replaces the current one: the old link is dropped if connected, then mac
     * and name are saved and a connection starts.
     */
    @Override
    public void onItemClick(final Object data, int position) {
        if (BLEUtils.getConnectStatus() == BLEService.STATE_CONNECTED) {
            BLEUtils.disconnectBLE(getSupportActivity());
        }
        // The cast relies on the adapter handing DeviceBean rows to the listener; the device
        // becomes the one search() pins at the top.
        deviceBean = (DeviceBean) data;
        BluetoothDevice bd = deviceBean.getDevice();
        PreferencesUtils.putString("mac", bd.getAddress());
        PreferencesUtils.putString("name", bd.getName());

        BLEUtils.connectLockByBLE(getSupportActivity(), bd);
    }

    /**
     * Takes a connection state: 0 clears the saved mac and name, hides line_device and forgets
     * deviceBean so the next search does not pin it; any other value shows line_device with the
     * saved name.
     */
    public void setConnectStatus(int status) {
        if (status == 0) {
            PreferencesUtils.putString("mac", "");
            PreferencesUtils.putString("name", "");
            line_device.setVisibility(View.GONE);
            deviceBean = null;
        } else {
            line_device.setVisibility(View.VISIBLE);
            tv_connect_device.setText(String.format(getRsString(R.string.connect_name_value), PreferencesUtils.getString("name")));
        }
        // Both branches end by letting the adapter refresh how its rows show the state.
        adapter.updateStatus();
    }
}
