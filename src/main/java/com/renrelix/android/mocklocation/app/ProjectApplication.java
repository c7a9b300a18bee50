/*
 * Application class that adds nothing and inherits all behaviour from MasterApplication.
 */
package com.renrelix.android.mocklocation.app;

import master.com.tmiao.android.gamemaster.app.MasterApplication;

public class ProjectApplication extends MasterApplication {
}
