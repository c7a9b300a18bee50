package master.com.tmiao.android.gamemaster.database;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;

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
			// The running process is exposed here while the call is in progress. It is destroyed
			// in finally.
			shellProcess = process;
			process.waitFor();
			BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
			StringBuilder result = new StringBuilder();
			String line = "";
			while ((line = in.readLine()) != null) {
				result.append(line);
			}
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

}
