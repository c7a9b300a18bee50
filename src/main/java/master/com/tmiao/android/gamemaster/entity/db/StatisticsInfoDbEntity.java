package master.com.tmiao.android.gamemaster.entity.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Statistics record with the JSON keys "id", "qt" and "time", which can be passed between
 * components as a Parcelable.
 */
public class StatisticsInfoDbEntity implements Parcelable {

    @SerializedName("id")
    long id;

    @SerializedName("qt")
    int qt;

    @SerializedName("time")
    long time;

    public static final Creator<StatisticsInfoDbEntity> CREATOR = new StatisticsInfoDbEntity$1();

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public int getQt() {
        return qt;
    }

    public long getTime() {
        return time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setQt(int qt) {
        this.qt = qt;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(qt);
        dest.writeLong(time);
    }

}
