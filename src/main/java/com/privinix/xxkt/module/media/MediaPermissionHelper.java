/*
 * Requests a group of runtime permissions through XXPermissions and guides the user with dialogs
 * when the request is refused. configure stores the request type and permissions, setCallback
 * stores the listener, and requestPermissions starts the request. A refusal opens either the
 * rationale dialog, whose confirm retries the request, or the settings dialog, whose confirm opens
 * the system permission page through the launcher registered in the constructor. Returning from
 * that page reruns requestPermissions, so the cycle continues until a full grant or until a cancel
 * reports onDenied. The helper observes the activity lifecycle and drops its references on
 * destroy.
 */
package com.privinix.xxkt.module.media;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.privinix.xxkt.R;
import com.privinix.xxkt.module.widget.dialog.CustomAlertDialog;

import app.logging.Logger2;

import java.text.MessageFormat;
import java.util.List;

import com.privinix.xxkt.module.media.MediaPermissions;

import app.common.ResourceUtils;

import app.common.PermissionSettingPage;
import app.common.PermissionUtils;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

/**
 * 权限申请及拒绝后的引导弹窗处理
 */
public class MediaPermissionHelper implements LifecycleObserver {

    public static final String TAG = MediaPermissionHelper.class.getSimpleName();

    /**
     * onGranted follows a full grant and onDenied follows a cancel in either dialog; both receive
     * the configured permissions array rather than the list the library reports.
     */
    public interface PermissionCallback {
        void onGranted(String... permissions); //全部授权
        void onDenied(String... permissions); //未全部授权
    }

    /**
     * Cleared in onDestroy; requestWithCallback checks it, so calls made after the activity is
     * destroyed do nothing.
     */
    public MediaPermissionHelper self = this;

    public FragmentActivity activity;

    /**
     * Returns the media set, switching to the API 28 variant on Android 9 (P) and above.
     */
    public static String[] getStoragePermissions() {
        String[] permissions = MediaPermissions.MEDIA_PERMISSIONS;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            permissions = MediaPermissions.MEDIA_PERMISSIONS_API28;
        }
        return permissions;
    }
    //权限组
    public int requestType;    //1 => 图片, 2 => 图片+视频, 3 => 定位, 4 => 应用更新
    public String[] permissions;

    //定位权限
    public static String[] getLocationPermissions() {
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            permissions = new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE
            };
        }
        return permissions;
    }

    public PermissionCallback callback;

    /**
     * Set in the constructor and used only by launchAppSettings; every result it delivers goes to
     * onAppSettingsResult.
     */
    public ActivityResultLauncher<Intent> resultLauncher;

    public MediaPermissionHelper(FragmentActivity activity) {
        this.activity = activity;
        //注册ActivityResultLauncher
        registerResultLauncher(activity);
        activity.getLifecycle().addObserver(this); // 添加 Activity 生命周期观察者
    }

    /**
     * 设置权限回调
     */
    public MediaPermissionHelper setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 快捷：直接申请
     */
    public void requestWithCallback(int requestType, PermissionCallback callback) {
        // The array always comes from the storage set, whatever requestType is; requestType only
        // changes the dialog text.
        String[] permissions = MediaPermissions.STORAGE_PERMISSIONS;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            permissions = MediaPermissions.STORAGE_PERMISSIONS_API28;
        }
        if (self != null) {
            self.configure(requestType, permissions)
                    .setCallback(callback)
                    .requestPermissions();
        }
    }

    /**
     * 设置：权限组类型
     * requestType:
     *  1 => 图片,
     *  2 => 图片+视频
     *  3 => 定位
     *  4 => 应用更新
     */
    public MediaPermissionHelper configure(int requestType, String... permissions) {
        this.requestType = requestType;
        this.permissions = permissions;
        return this;
    }

    /**
     * 检查并申请权限
     */
    public void requestPermissions() {
        // Returns without acting if configure has not supplied permissions or if onDestroy has
        // cleared the activity.
        if (activity != null && permissions != null) {
            XXPermissions.with(activity)
            .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean all) {
                        if (all) { //被永久拒绝授权，请手动授予权限
                            showSettingsDialog();
                        } else {
                            // Otherwise the rationale dialog offers a retry, which calls this
                            // method again.
                            showRationaleDialog();
                        }
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Nothing is forwarded when the flag is false; the callback receives the
                        // stored array, not the granted list.
                        if (all && callback != null) {
                            callback.onGranted(MediaPermissionHelper.this.permissions);
                        }
                    }
                });
        }
    }

    /**
     * 前往应用权限中心弹窗
     */
    public final void showSettingsDialog() {
        if (activity != null) {
            CustomAlertDialog rationaleDialog = new CustomAlertDialog(activity, CustomAlertDialog.DISPLAY.CUSTOM_IOS);
            rationaleDialog.setTitle(R.string.remind);
            String appName = ResourceUtils.getString(R.string.app_name);
            String message = "";
            // Types 1 and 2 fill a format resource with the feature's permission description as
            // argument 0 and the app name as argument 1; types 3 and 4 use fixed text that names
            // the app in the settings path.
            if (requestType == 1) {
                message = MessageFormat.format(ResourceUtils.getString(R.string.upload_pic_must_permission_tips), ResourceUtils.getString(R.string.permission_storage_and_camera_tips), appName);
            } else if (requestType == 2) {
                message = MessageFormat.format(ResourceUtils.getString(R.string.upload_pic_and_video_must_permission_tips), ResourceUtils.getString(R.string.permission_storage_and_camera_record_tips),appName);
            } else if (requestType == 3) {
                message = "请授予位置、读取设备信息权限才能正常使用定位功能。\n\n设置方法\n设置—>应用管理—>" + appName + "—>权限";
            } else if (requestType == 4) {
                message = "请授予本地存储权限才能正常使用应用更新功能。\n\n设置方法\n设置—>应用管理—>" + appName + "—>权限";
            }
            rationaleDialog.setMessage(message);
            // Cancel ends the cycle with onDenied; confirm opens the system permission page.
            rationaleDialog.setNegativeButtonRes(R.string.cancel, this::onSettingsCancel);
            rationaleDialog.setPositiveButtonRes(R.string.to_setting, this::onSettingsConfirm);
            rationaleDialog.setDismissOnClick(true);
            rationaleDialog.show();
        }
    }

    /**
     * 前往应用权限中心弹窗：确定
     */
    private void onSettingsConfirm(View view) {
        launchAppSettings();
    }

    /**
     * 前往应用权限中心弹窗：取消
     */
    private void onSettingsCancel(View view) {
        if (callback != null) {
            callback.onDenied(permissions);
        }
    }

    /**
     * 启动应用权限中心并设置结果回调
     */
    public final void launchAppSettings() {
        if (activity != null && permissions != null) {
            // The intent targets the stored permissions; nothing is launched after onDestroy has
            // cleared the launcher.
            Intent intent = PermissionSettingPage.getSmartPermissionIntent(activity, PermissionUtils.asArrayList(permissions));
            if (resultLauncher != null) {
                resultLauncher.launch(intent);
            }
        }
    }

    /**
     * 启动应用权限中心结果回调
     */
    public final void onAppSettingsResult(ActivityResult result) {
        // The result code is ignored and the request simply runs again to read the grant state
        // anew, which can bring back a dialog if permissions are still missing.
        requestPermissions();
    }

    /**
     * 权限拒绝提示弹窗
     * requestType:
     *  1 => 图片, 2 => 图片+视频, 3 => 定位, 4 => 应用更新
     *
     */
    public final void showRationaleDialog() {
        if (activity != null) {
            CustomAlertDialog rationaleDialog = new CustomAlertDialog(activity, CustomAlertDialog.DISPLAY.CUSTOM_IOS);
            rationaleDialog.setTitle(R.string.remind);
            String appName = ResourceUtils.getString(R.string.app_name);
            String message = "";
            // Uses the same requestType mapping as showSettingsDialog, but its confirm button
            // retries the request in the app instead of opening settings.
            if (requestType == 1) {
                message = MessageFormat.format(ResourceUtils.getString(R.string.upload_pic_grant_permission_tips), ResourceUtils.getString(R.string.permission_storage_and_camera_tips), appName);
            } else if (requestType == 2) {
                message = MessageFormat.format(ResourceUtils.getString(R.string.upload_pic_and_video_grant_permission_tips), ResourceUtils.getString(R.string.permission_storage_and_camera_record_tips), appName);
            } else if (requestType == 3) {
                message = "请授予位置、读取设备信息权限才能使用定位功能";
            } else if (requestType == 4) {
                message = "请授予本地存储权限才能使用应用更新功能";
            }
            rationaleDialog.setMessage(message);
            rationaleDialog.setNegativeButtonRes(R.string.cancel,this:: onRationaleCancel);
            rationaleDialog.setPositiveButtonRes(R.string.open_permission, this::onRationaleConfirm);
            rationaleDialog.setDismissOnClick(true);


            rationaleDialog.show();
        }
    }

    /**
     * 权限拒绝提示弹窗：确定
     */
    private void onRationaleConfirm(View view) {
        requestPermissions();
    }

    /**
     * 权限拒绝提示弹窗：取消
     */
    private void onRationaleCancel(View view) {
        if (callback != null) {
            callback.onDenied(permissions);
        }
    }

    /**
     * 注册打开应用权限中心的结果回调
     * ActivityResultLauncher<Intent> resultLauncher
     */
    public final void registerResultLauncher(FragmentActivity activity) {
        // Routes the result of the settings screen to onAppSettingsResult, whatever its result
        // code.
        resultLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            onAppSettingsResult(result);
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        Logger2.log(TAG, "MediaPermissionHelper销毁");
        // After this, every method that shows a dialog or requests permissions returns without
        // acting, because each one checks self, activity or the launcher for null.
        self = null;
        activity = null;
        resultLauncher = null;
        callback = null;
    }
}
