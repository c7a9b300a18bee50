package master.com.tmiao.android.gamemaster.backup;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 存档日志: what one backup holds, kept in the log folder as <fileName>.log, one value a line.
 */
public class LogFile implements Parcelable {
    public static final Parcelable.Creator CREATOR = new LogFileCreator();

    private String fileName;
    private String packageName;
    private String appName;
    private String versionName;
    private int versionCode;
    private String sourceDir;
    private String dataDir;
    private long backupTime;

    LogFile(Parcel source) {
        fileName = source.readString();
        packageName = source.readString();
        appName = source.readString();
        versionName = source.readString();
        versionCode = source.readInt();
        sourceDir = source.readString();
        dataDir = source.readString();
        backupTime = source.readLong();
    }

    /**
     * Reads the log of the backup fileName from the folder.
     */
    public LogFile(File logDir, String fileName) {
        this.fileName = fileName;
        String[] lines = new TextFileReader(logDir.getPath(), fileName.concat(".log")).readFile().split("\n");
        packageName = lines[0];
        appName = lines[1];
        versionName = lines[2];
        versionCode = Integer.parseInt(lines[3]);
        sourceDir = lines[4];
        dataDir = lines[5];
        backupTime = Long.parseLong(lines[6]);
    }

    /**
     * Writes the log of a backup made now.
     */
    public static void createLog(File logDir, String fileName, String packageName, String appName,
            String versionName, int versionCode, String sourceDir, String dataDir) {
        try {
            FileWriter writer = new FileWriter(new File(logDir, fileName.concat(".log")));
            writer.write(packageName + "\n" + appName + "\n" + versionName + "\n" + versionCode + "\n"
                    + sourceDir + "\n" + dataDir + "\n" + System.currentTimeMillis() + "\n");
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getFileName() {
        return fileName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDataDir() {
        return dataDir;
    }

    public long getBackupTime() {
        return backupTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(packageName);
        dest.writeString(appName);
        dest.writeString(versionName);
        dest.writeInt(versionCode);
        dest.writeString(sourceDir);
        dest.writeString(dataDir);
        dest.writeLong(backupTime);
    }
}
