/*
 * A device admin receiver with no overrides, so every callback keeps the DeviceAdminReceiver
 * defaults.
 */
package com.control.service;

import android.app.admin.DeviceAdminReceiver;

public class MyAdminReceiver extends DeviceAdminReceiver {}
