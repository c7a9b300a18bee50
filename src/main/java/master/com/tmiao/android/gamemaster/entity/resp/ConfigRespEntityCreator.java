/*
 * Rebuilds a ConfigRespEntity from a Parcel in the writer's order. It reads the nested
 * ConfigInfoRespEntity through its class loader, then the boxed success flag, and assembles both
 * with ConfigRespEntityBuilder.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

class ConfigRespEntityCreator implements Parcelable.Creator<ConfigRespEntity> {
    @Override
    public ConfigRespEntity createFromParcel(Parcel source) {
        ConfigInfoRespEntity data = source.readParcelable(ConfigInfoRespEntity.class.getClassLoader());
        // The cast unboxes the Boolean that writeValue stored for success.
        boolean success = (boolean)source.readValue(Boolean.class.getClassLoader());
        return new ConfigRespEntityBuilder().setData(data).setSuccess(success).getConfigRespEntity();
    }

    @Override
    public ConfigRespEntity[] newArray(int size) {
        return new ConfigRespEntity[size];
    }
}
