/*
 * Record of an id, a qt value and a time, mapped by Gson from the JSON keys id, qt and time, and
 * passed between components as a Parcelable. The parcel layout is long id, int qt, long time.
 * writeToParcel and CREATOR write and read in exactly that order, so a new field must be added at
 * the same position in both.
 */
package master.com.tmiao.android.gamemaster.entity.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StatisticsInfoDbEntity implements Parcelable {

    @SerializedName("id")
    long id;

    @SerializedName("qt")
    int qt;

    @SerializedName("time")
    long time;

    public static final Creator<StatisticsInfoDbEntity> CREATOR = new Creator<StatisticsInfoDbEntity>() {

        @Override
        public StatisticsInfoDbEntity createFromParcel(Parcel source)
        {
            // Reads must mirror writeToParcel exactly; swapping qt and time would read a 4-byte
            // int where an 8-byte long was written.
            long id = source.readLong();
            int qt = source.readInt();
            long time = source.readLong();
            return new Builder().setId(id)
                    .setQt(qt).setTime(time).getStatisticsInfoDbEntity();
        }

        @Override
        public StatisticsInfoDbEntity[] newArray(int size)
        {
            return new StatisticsInfoDbEntity[size];
        }
    };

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

    /**
     * Each setter writes into the one instance the builder holds and returns the builder for
     * chaining.
     */
    public static class Builder {

        private StatisticsInfoDbEntity statisticsInfoDbEntity = new StatisticsInfoDbEntity();

        public StatisticsInfoDbEntity getStatisticsInfoDbEntity() {
            return statisticsInfoDbEntity;
        }
        public Builder setId(long id) {
        	statisticsInfoDbEntity.id = id;
            return this;
        }

        public Builder setQt(int qt) {
        	statisticsInfoDbEntity.qt = qt;
            return this;
        }

        public Builder setTime(long time) {
        	statisticsInfoDbEntity.time = time;
            return this;
        }

    }
}
