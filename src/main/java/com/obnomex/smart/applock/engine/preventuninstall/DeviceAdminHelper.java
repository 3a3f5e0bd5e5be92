package com.obnomex.smart.applock.engine.preventuninstall;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device admin component named by UninstallGuard and registered in the manifest.
 */
public class DeviceAdminHelper extends DeviceAdminReceiver {
}
