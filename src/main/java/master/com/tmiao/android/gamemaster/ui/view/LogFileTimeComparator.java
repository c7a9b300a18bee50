package master.com.tmiao.android.gamemaster.ui.view;

import java.util.Comparator;

import master.com.tmiao.android.gamemaster.backup.LogFile;

class LogFileTimeComparator implements Comparator {
    final LocalSaveListView listView;

    LogFileTimeComparator(LocalSaveListView listView) {
        this.listView = listView;
    }

    /**
     * Positive when the first backup is newer, negative when it is older, 0 for the same time.
     */
    public int compareByTime(LogFile logFile1, LogFile logFile2) {
        return Long.compare(logFile1.getBackupTime(), logFile2.getBackupTime());
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByTime((LogFile) lhs, (LogFile) rhs);
    }

    @Override
    public boolean equals(Object object) {
        return true;
    }
}
