/*
 * Parcelable creator that rebuilds LogFile objects from a Parcel and allocates LogFile arrays
 * during Android unparceling.
 */
package master.com.tmiao.android.gamemaster.backup;

import android.os.Parcel;
import android.os.Parcelable;

class LogFileCreator implements Parcelable.Creator {

    @Override
    public LogFile createFromParcel(Parcel source) {
        return new LogFile(source);
    }

    @Override
    public LogFile[] newArray(int size) {
        return new LogFile[size];
    }

}
