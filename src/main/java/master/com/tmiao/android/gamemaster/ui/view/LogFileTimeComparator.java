package master.com.tmiao.android.gamemaster.ui.view;

import java.util.Comparator;

import master.com.tmiao.android.gamemaster.backup.LogFile;

class LogFileTimeComparator implements Comparator {
    final LocalSaveListView listView;

    LogFileTimeComparator(LocalSaveListView listView) {
        this.listView = listView;
    }

    /**
     * Returns 1 when the first backup is as new or newer, otherwise 0; it never returns a negative
     * value.
     */
    public int compareByTime(LogFile logFile1, LogFile logFile2) {
        return (logFile1.getBackupTime() >= logFile2.getBackupTime()) ? 1 : 0;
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
