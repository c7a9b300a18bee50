package master.com.tmiao.android.gamemaster.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import master.com.tmiao.android.gamemaster.entity.db.PluginInfoDbEntity;

/**
 * Rebuilds a PluginConfigEntity from a parcel in the order it was written: version, then list.
 */
class PluginConfigEntity$1 implements Parcelable.Creator<PluginConfigEntity> {

    @Override
    public PluginConfigEntity createFromParcel(Parcel source)
    {
        int version = source.readInt();
        ArrayList<PluginInfoDbEntity> list = new ArrayList<PluginInfoDbEntity>();
        // A null list written on the other side arrives here as an empty list.
        source.readList(list, PluginInfoDbEntity.class.getClassLoader());
        PluginConfigEntity pluginConfigEntity = new PluginConfigEntity$Builder().setVersion(version)
        		.setList(list).getPluginConfigEntity();
        return pluginConfigEntity;
    }

    @Override
    public PluginConfigEntity[] newArray(int size)
    {
        return new PluginConfigEntity[size];
    }
}
