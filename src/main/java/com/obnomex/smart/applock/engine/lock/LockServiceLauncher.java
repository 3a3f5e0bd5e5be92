/*
 * Holds one Intent targeting LockService, built once from the application context, which
 * LockService reads its extras from and stops itself with.
 */
package com.obnomex.smart.applock.engine.lock;

import android.content.Intent;

import com.obnomex.smart.applock.AppContextHolder;

public class LockServiceLauncher {

    public static Intent lockServiceIntent = new Intent(AppContextHolder.appContext, LockService.class);
}
