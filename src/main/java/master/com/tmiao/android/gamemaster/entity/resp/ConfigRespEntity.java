/*
 * Holds the configuration endpoint response that Gson fills: a success flag plus a nested
 * ConfigInfoRespEntity. It writes the nested entity with writeParcelable and then the boxed flag,
 * and ConfigRespEntityCreator reads them back in the same order.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Description:配置接口返回实体类
 *
 * @see ConfigRespEntityBuilder
 */
public class ConfigRespEntity implements Parcelable {

    @SerializedName("data")
    ConfigInfoRespEntity data;

    @SerializedName("success")
    boolean success;

    public ConfigInfoRespEntity getData() {
        return data;
    }

    public boolean getSuccess() {
        return success;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ConfigInfoRespEntity must itself implement Parcelable for this call to compile. A null
        // data is written as a null marker and reads back as null.
        dest.writeParcelable(data, flags);
        dest.writeValue(success);
    }

    public static final Creator<ConfigRespEntity> CREATOR = new ConfigRespEntityCreator();
}
