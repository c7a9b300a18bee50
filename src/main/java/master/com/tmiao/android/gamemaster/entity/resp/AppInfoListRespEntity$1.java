package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Recreates the response in write order: data list, then success string. A null data list comes
 * back as an empty list.
 */
class AppInfoListRespEntity$1 implements Parcelable.Creator<AppInfoListRespEntity> {

    @Override
    public AppInfoListRespEntity createFromParcel(Parcel source)
    {
        ArrayList<AppInfoRespEntity> data = new ArrayList<AppInfoRespEntity>();
        source.readList(data, AppInfoRespEntity.class.getClassLoader());
        String success = source.readString();
        AppInfoListRespEntity appInfoListRespEntity = new AppInfoListRespEntity$Builder().setData(data)
                .setSuccess(success).getAppInfoListRespEntity();
        return appInfoListRespEntity;
    }

    @Override
    public AppInfoListRespEntity[] newArray(int size)
    {
        return new AppInfoListRespEntity[size];
    }
}
