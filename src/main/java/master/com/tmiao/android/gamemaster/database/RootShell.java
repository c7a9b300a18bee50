package master.com.tmiao.android.gamemaster.database;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 以root身份执行shell命令并返回输出.
 */
public class RootShell {

	public static Process shellProcess = null;

	/**
	 * Runs cmd in an su shell and waits for it to exit. Returns stdout lines joined without
	 * separators, or "" on any exception.
	 */
	public static String execAsRoot(String cmd) {
		String re = "";

		Process process = null;
		DataOutputStream dos = null;
		try {
			process = Runtime.getRuntime().exec("su");
			dos = new DataOutputStream(process.getOutputStream());
			dos.writeBytes(cmd + "\n");
			dos.writeBytes("exit\n");
			dos.close();
			// The running process is exposed here while the call is in progress. It is destroyed
			// in finally.
			shellProcess = process;
			BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
			StringBuilder result = new StringBuilder();
			String line = "";
			while ((line = in.readLine()) != null) {
				result.append(line);
			}
			process.waitFor();
			re = result.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (null != dos) {
					dos.flush();
					dos.close();
				}
				process.destroy();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return re;
	}

	/**
	 * Runs the commands as root: 0 when they all succeed, else 1.
	 */
	private static int run(String cmd) {
		return "0".equals(execAsRoot(cmd + " && echo 0")) ? 0 : 1;
	}

	/**
	 * Backs an app's data folder up as dir/fileName.zip: the root shell copies it into this app's
	 * folder, where the app may read it, and the copy is packed from there. 0 on success.
	 */
	public int backupData(File dir, String fileName, String appLabel, String appDataDir, String ownDataDir) {
		File copy = new File(ownDataDir, fileName);
		int result = run(String.format("cp -r %s %s && chmod -R 777 %s", appDataDir, copy, copy));
		if (result == 0) {
			try {
				ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, fileName.concat(".zip"))));
				pack(zip, copy, "");
				zip.close();
			} catch (IOException e) {
				e.printStackTrace();
				result = 1;
			}
		}
		run("rm -rf " + copy);
		return result;
	}

	private static void pack(ZipOutputStream zip, File file, String name) throws IOException {
		for (File child : file.listFiles()) {
			String entry = name + child.getName();
			if (child.isDirectory()) {
				zip.putNextEntry(new ZipEntry(entry + "/"));
				pack(zip, child, entry + "/");
			} else {
				zip.putNextEntry(new ZipEntry(entry));
				InputStream in = new FileInputStream(child);
				copyStream(in, zip);
				in.close();
			}
		}
	}

	private static void copyStream(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		for (int count; (count = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, count);
		}
	}

	/**
	 * Puts the backup dir/fileName.zip back into the app's data folder: unpacked into this app's
	 * folder, then copied over by the root shell. 0 on success.
	 */
	public int restoreData(Context context, File dir, String fileName, String appName, String packageName, String dataDir) {
		File copy = new File(context.getApplicationInfo().dataDir, fileName);
		try {
			ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(dir, fileName.concat(".zip"))));
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
				File file = new File(copy, entry.getName());
				file.getParentFile().mkdirs();
				if (entry.isDirectory()) {
					file.mkdir();
				} else {
					FileOutputStream out = new FileOutputStream(file);
					copyStream(zip, out);
					out.close();
				}
			}
			zip.close();
		} catch (IOException e) {
			e.printStackTrace();
			return 1;
		}
		return run(String.format("cp -r %s/. %s && rm -rf %s", copy, dataDir, copy));
	}

	/**
	 * Gives the files of an app's data folder back to the folder's owner. 0 on success.
	 */
	public int fixPermissions(String dataDir) {
		return run(String.format("chown -R $(stat -c %%u:%%g %1$s) %1$s", dataDir));
	}

	public void handleResult(Context context, int result) {
		Log.i("RootShell", context.getPackageName() + " backup result " + result);
	}

}
