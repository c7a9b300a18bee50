package master.com.tmiao.android.gamemaster.entity.db;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads id, qt and time in the order writeToParcel writes them. Changing the order on either side
 * garbles every field.
 */
class StatisticsInfoDbEntity$1 implements Parcelable.Creator<StatisticsInfoDbEntity> {

    @Override
    public StatisticsInfoDbEntity createFromParcel(Parcel source)
    {
        long id = source.readLong();
        int qt = source.readInt();
        long time = source.readLong();
        StatisticsInfoDbEntity entity = new StatisticsInfoDbEntity$Builder().setId(id)
                .setQt(qt).setTime(time).getStatisticsInfoDbEntity();
        return entity;
    }

    @Override
    public StatisticsInfoDbEntity[] newArray(int size)
    {
        return new StatisticsInfoDbEntity[size];
    }
}
