package com.renrelix.android.mocklocation.activity;

import android.os.Handler;

/**
 * MockLocationActivity消息处理器基类
 */
class MessageHandler extends Handler {
}
