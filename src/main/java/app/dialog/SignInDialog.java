/*
 * Runs a sign-in check: a clock thread shows the current time while an AMap location client
 * reports fixes, each compared with the target point from setTargetLocation. A fix within 300 of
 * the target shows the success state, builds an address string and marks the sign-in button
 * clickable, and a click passes that address to OnSignInListener; a fix farther away or a location
 * error shows the error state instead. The constructor calls initViews before resetState and
 * setClickListeners, because both use the views that initViews looks up. Detaching the window
 * stops the clock and releases the location client.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.privinix.xxkt.R;

import app.logging.Logger2;

import app.common.ResourceUtils;

/**
 * description: 签到对话框
 */
public class SignInDialog extends Dialog implements AMapLocationListener {

    public static final String TAG = SignInDialog.class.getSimpleName();

    public AppCompatTextView timeView;
    public AppCompatTextView actionView;
    public AppCompatTextView siteView;
    public AppCompatImageView statusView;
    public AppCompatImageButton closeButton;
    public LinearLayoutCompat signLayout;

    public OnSignInListener listener;
    public AMapLocationClient locationClient;
    public AMapLocationClientOption clientOption = null;
    public ClockThread timer;
    /**
     * Target point for handleLocation; both stay 0.0 until setTargetLocation is called, so fixes
     * arriving before that are measured against 0,0.
     */
    public double latitude;
    public double longitude;
    /**
     * Null until handleLocation accepts a fix within range; onSignClick passes whatever value it
     * holds at click time.
     */
    public String address;

    public SignInDialog(@NonNull Context context) {
        this(context, R.style.common_dialog_style_one);
    }

    public SignInDialog(@NonNull Context context, int themeResId) {
        // setWindowSize(1F, 0.6F) on a 1080 by 2400 pixel screen gives a 1080 by 1440 window; back
        // key and outside touches are disabled, so the dialog closes through closeButton or a
        // dismiss call.
        super(context, themeResId);
        // 加载布局文件
        setContentView(R.layout.dialog_sign_in_layout);
        // 设置窗口尺寸
        setWindowSize(1F, 0.6F);
        // 设置窗口位置
        setWindowGravity(Gravity.CENTER);
        // 设置窗口点击外部不可消失
        setCanceledOnTouchOutside(false);
        // 设置窗口返回键不可消失
        setCancelable(false);
        // 初始化视图
        initViews();
        // 重置状态
        resetState();
        // 设置监听器
        setClickListeners();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onSignClick(View view) {
        if (listener != null) {
            // address is still null here if no fix has been accepted yet.
            listener.onSignIn(view, address);
        }
    }

    /**
     * 处理定位信息
     */
    public final void handleLocation(AMapLocation amapLocation) {
        // A null fix is ignored and the current state stays on screen.
        if (amapLocation != null) {
            double curLatitude = amapLocation.getLatitude();
            double curLongitude = amapLocation.getLongitude();
            // 检测两坐标点距离
            LatLng endLatLng = new LatLng(latitude, longitude);
            LatLng startLatLng = new LatLng(curLatitude, curLongitude);
            // Straight-line distance between the target and the current fix; the test below keeps
            // exactly 300 inside, so 300.0 succeeds and 300.1 fails.
            float lineDistance = AMapUtils.calculateLineDistance(endLatLng, startLatLng);
            Logger2.log(TAG, "lineDistance = " + lineDistance);
            if (lineDistance > 300) {
                // 提示不在允许打卡范围内
                showError(R.string.unable_sign_in, ResourceUtils.getString(R.string.location_line_distance_exceed_tips));
            } else {
                // 显示成功状态
                String aoiName = amapLocation.getAoiName();
                String district = amapLocation.getDistrict();
                String city = amapLocation.getCity();
                String province = amapLocation.getProvince();
                String street = amapLocation.getStreet();
                String streetNumber = amapLocation.getStreetNum();
                String addr = aoiName + street + streetNumber;
                // Example: aoi A, province P, city C, district D, street S and number 1 give
                // A（PCDAS1）, with aoiName appearing twice; a null part is concatenated as the text
                // null.
                address = aoiName + "（" + province + city + district + addr + "）";
                showSuccess(R.string.sign_in_class, address);
            }
        }
    }

    /**
     * 重置对话框状态
     */
    public final void resetState() {
        // 启动时间线程
        startTimer();
        // 重置点击按钮背景样式
        signLayout.setBackgroundResource(R.drawable.ic_sign_in_gray_circle);
        signLayout.setClickable(false);
        // 重置签到文本
        actionView.setText(R.string.sign_in_class);
        // 隐藏成功图标
        statusView.setVisibility(View.GONE);
        // 重置地址信息
        siteView.setText(R.string.in_the_location);
        // 初始化定位
        startLocating();
    }

    /**
     * 设置监听器
     */
    public final void setClickListeners() {
        closeButton.setOnClickListener(this::onCloseClick);
        signLayout.setOnClickListener(this::onSignClick);
    }

    /**
     * 初始化定位客户端
     */
    public final void startLocating() {
        try {
            // The client is created and configured here, but startLocation is not called in this
            // method; restartLocation calls it.
            locationClient = new AMapLocationClient(ResourceUtils.getContext());
            // Options: high accuracy mode, a fix every 3000 ms, and address fields filled in,
            // which handleLocation reads to build the address.
            clientOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置定位模式为高精度模式以及其他配置参数
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位间隔时间
            clientOption.setInterval(3000);
            // 设置地址解析返回
            clientOption.setNeedAddress(true);
            // 设置定位参数
            locationClient.setLocationOption(clientOption);
        } catch (Exception e) {
            // A failure while creating or configuring the client shows the error state with the
            // exception message as the site text; locationClient may then be either set or null,
            // depending on which step threw.
            e.printStackTrace();
            // 显示定位初始化失败信息
            showError(R.string.sign_in_class, e.getMessage());
        }
    }

    /**
     * 初始化视图
     */
    public final void initViews() {
        AppCompatTextView titleView = findViewById(R.id.tv_title);
        closeButton = findViewById(R.id.ibt_close);
        signLayout = findViewById(R.id.ll_sign);
        actionView = findViewById(R.id.tv_action);
        timeView = findViewById(R.id.tv_time);
        statusView = findViewById(R.id.iv_status);
        siteView = findViewById(R.id.tv_site);
    }

    /**
     * 设置窗口尺寸（相对于屏幕宽高的百分比）
     *
     * @param widthPercent  窗口宽度
     * @param heightPercent 窗口高度
     */
    public void setWindowSize(float widthPercent, float heightPercent) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A negative percent means wrap content on that axis; otherwise the percent scales the
        // screen size from DisplayMetrics and is truncated to int, so 0.6F of 2400 pixels gives
        // 1440.
        if (widthPercent < 0 && heightPercent < 0) {
            // 包裹内容
            getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } else if (widthPercent < 0) {
            // 包裹内容
            getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, (int) (dm.heightPixels * heightPercent));
        } else if (heightPercent < 0) {
            // 包裹内容
            getWindow().setLayout((int) (dm.widthPixels * widthPercent), WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            getWindow().setLayout((int) (dm.widthPixels * widthPercent), (int) (dm.heightPixels * heightPercent));
        }
    }

    /**
     * 设置窗口位置
     */
    public void setWindowGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    /**
     * 设置目标坐标点
     */
    public void setTargetLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * 设置监听事件
     *
     * @param l 回调监听器
     */
    public void setOnSignInListener(OnSignInListener l) {
        this.listener = l;
    }

    /**
     * 显示错误状态
     */
    public final void showError(@StringRes int stringId, String message) {
        // The error state is a red cross icon, a gray background and a non-clickable sign button;
        // each view is null-checked, so the method still runs if a view was not found in the
        // layout.
        if (siteView != null) {
            siteView.setText(message);
        }

        if (actionView != null) {
            actionView.setText(stringId);
        }

        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.drawable.ic_circle_fork_red_15);
        }

        if (signLayout != null) {
            signLayout.setBackgroundResource(R.drawable.ic_sign_in_gray_circle);
            signLayout.setClickable(false);
        }
    }

    /**
     * 显示成功状态
     */
    @SuppressLint("SetTextI18n")
    public final void showSuccess(@StringRes int stringId, String message) {
        if (siteView != null) {
            // Mirrors showError with a turquoise tick, a turquoise background and a clickable sign
            // button; the message is shown after a fixed prefix.
            siteView.setText("已进入签到范围：" + message);
        }

        if (actionView != null) {
            actionView.setText(stringId);
        }

        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.drawable.ic_circle_tick_turquoise_15);
        }

        if (signLayout != null) {
            signLayout.setBackgroundResource(R.drawable.ic_sign_in_turquoise_circle);
            signLayout.setClickable(true);
        }
    }

    /**
     * 对话框分离时停止计时并释放定位资源
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.log(TAG, "onDetachedFromWindow");
        // Stopping the clock ends the per-second time updates; releasing the client stops location
        // callbacks and leaves locationClient null, so restartLocation does nothing until
        // startLocating creates a new client.
        stopTimer();
        releaseLocationClient();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 counts as a usable fix; any other code shows the library's location
            // detail text in siteView.
            if (amapLocation.getErrorCode() == 0) {
                // 处理定位信息
                handleLocation(amapLocation);
            } else {
                // 显示定位失败信息
                showError(R.string.sign_in_class, amapLocation.getLocationDetail());
            }
        }
    }

    /**
     * 重新开始定位
     */
    public void restartLocation() {
        if (locationClient != null) {
            // Stopping before starting restarts updates at the configured 3000 ms interval; with
            // no client this does nothing.
            locationClient.stopLocation();
            locationClient.startLocation();
        }
    }

    /**
     * 启动线程
     */
    public final void startTimer() {
        // Cancelling the thread held in timer first means repeated resetState calls replace the
        // clock instead of adding another thread writing to timeView.
        stopTimer();
        // 启动线程
        timer = new ClockThread(timeView);
        timer.start();
    }

    /**
     * 释放定位客户端
     */
    public final void releaseLocationClient() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Cleared even when already null, so a second call skips the stop and destroy calls.
        locationClient = null;
    }

    /**
     * 停止线程
     */
    public final void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 设置签到事件回调监听接口
     */
    public interface OnSignInListener {
        void onSignIn(View v, String siteInfo);
    }

    /**
     * 显示当前时间的线程
     */
    public static class ClockThread extends Thread {

        public final AppCompatTextView timeView;
        /**
         * The loop in run continues while this is false; cancel sets it to true.
         */
        public boolean running;

        public ClockThread(AppCompatTextView timeView) {
            this.timeView = timeView;
        }

        /**
         * 设置时间
         */
        private void updateTime() {
            // Formats the current time as 24-hour hours, minutes and seconds, for example
            // 09:05:07.
            CharSequence sequence = DateFormat.format("HH:mm:ss", System.currentTimeMillis());
            if (timeView != null) {
                timeView.setText(sequence);
            }
        }

        /**
         * 结束线程
         */
        public void cancel() {
            // The flag ends the loop at its next check, and interrupt wakes the thread from sleep
            // so it exits without waiting out the rest of the second.
            running = true;
            interrupt();
        }

        @Override
        public void run() {
            while (!running && !Thread.currentThread().isInterrupted()) {
                try {
                    // setText runs in the posted Runnable on the handler's thread rather than on
                    // this worker thread.
                    ResourceUtils.getMainHandler().post(this::updateTime);
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                    // sleep clears the interrupt flag when it throws; setting it again makes the
                    // loop condition false, so the thread ends.
                    Thread.currentThread().interrupt();
                    e1.printStackTrace();
                } catch (Exception e) {
                    // Any other exception is printed and the loop continues.
                    e.printStackTrace();
                }
            }
        }
    }

}
