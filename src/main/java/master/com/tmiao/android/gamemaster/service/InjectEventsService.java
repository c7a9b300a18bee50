package master.com.tmiao.android.gamemaster.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import master.com.tmiao.android.gamemaster.database.AppUtils;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;

import wei.mark.standout.StandOutWindow;

/**
 * 以root身份录制或播放触屏事件。悬浮图标发送 ACTION_START、ACTION_STOP；会话的类型和要播放的文件由
 * 录制列表设置；会话结束时向 LaunchWindow 发送 10002。
 */
public class InjectEventsService extends Service implements Runnable {

	/**
	 * getevent -t 输出的一行： [秒.微秒] 设备: 类型 代码 值（十六进制）
	 */
	private static final Pattern EVENT = Pattern
			.compile("\\[\\s*([\\d.]+)\\]\\s+(\\S+):\\s+(\\p{XDigit}+)\\s+(\\p{XDigit}+)\\s+(\\p{XDigit}+)");

	/**
	 * 会话类型 TYPE_RECORD 或 TYPE_REPLAY
	 */
	public static String sessionType;

	/**
	 * 要播放的录制文件
	 */
	public static File replayFile;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private Process shell;

	private Thread replayThread;

	/**
	 * 录制文件的目录
	 */
	public static File getEventsDir() {
		return new File(AppUtils.resolveEmulatedPath(AppUtils.getGameDataDir().concat("InjectEvents/")));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String action = intent == null ? null : intent.getAction();
		if ("ACTION_START".equals(action)) {
			try {
				shell = Runtime.getRuntime().exec("su");
			} catch (IOException e) {
				e.printStackTrace();
				endSession();
				return START_NOT_STICKY;
			}
			if ("TYPE_RECORD".equals(sessionType)) {
				File dir = getEventsDir();
				dir.mkdirs();
				File file = new File(dir, AppUtils.formatTimestamp("yyyyMMddHHmmss", System.currentTimeMillis()));
				command("/system/bin/getevent -t > " + file.getAbsolutePath() + " &\n");
			} else {
				replayThread = new Thread(this);
				replayThread.start();
			}
		}
		if ("ACTION_STOP".equals(action)) {
			if ("TYPE_RECORD".equals(sessionType)) {
				command("kill $!\n");
				closeShell();
				endSession();
			} else {
				// 播放线程结束时结束会话
				replayThread.interrupt();
			}
		}
		return START_NOT_STICKY;
	}

	/**
	 * 按录制时的间隔用 sendevent 播放文件中的事件
	 */
	@Override
	public void run() {
		try {
			BufferedReader reader = new BufferedReader(new FileReader(replayFile));
			long last = -1;
			String line;
			while (!replayThread.isInterrupted() && (line = reader.readLine()) != null) {
				Matcher m = EVENT.matcher(line);
				if (!m.find()) {
					continue;
				}
				long time = (long) (Double.parseDouble(m.group(1)) * 1000);
				if (last >= 0) {
					Thread.sleep(Math.max(0, time - last));
				}
				last = time;
				command(String.format("/system/bin/sendevent %s %d %d %d\n", m.group(2), Integer.parseInt(m.group(3), 16),
						Integer.parseInt(m.group(4), 16), (int) Long.parseLong(m.group(5), 16)));
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		closeShell();
		handler.post(new Runnable() {
			@Override
			public void run() {
				endSession();
			}
		});
	}

	private void command(String cmd) {
		try {
			shell.getOutputStream().write(cmd.getBytes());
			shell.getOutputStream().flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void closeShell() {
		command("exit\n");
		try {
			shell.getOutputStream().close();
			shell.waitFor();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void endSession() {
		Bundle data = new Bundle();
		data.putString("type", sessionType);
		StandOutWindow.sendData(this, LaunchWindow.class, 1000, 10002, data, null, 0);
		stopSelf();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
