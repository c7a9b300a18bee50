package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Description:配置信息, the data of the config answer (qt 21000). The switches are "1" for on.
 */
public class ConfigInfoRespEntity implements Parcelable {

    @SerializedName("menable")
    String menable;

    @SerializedName("iwenable")
    String iwenable;

    @SerializedName("mincode")
    String mincode;

    @SerializedName("msenable")
    String msenable;

    @SerializedName("msauto")
    String msauto;

    @SerializedName("downiswifi")
    String downiswifi;

    @SerializedName("autoinstall")
    String autoinstall;

    public String getMenable() {
        return menable;
    }

    public String getIwenable() {
        return iwenable;
    }

    public String getMincode() {
        return mincode;
    }

    public String getMsenable() {
        return msenable;
    }

    public String getMsauto() {
        return msauto;
    }

    public String getDowniswifi() {
        return downiswifi;
    }

    public String getAutoinstall() {
        return autoinstall;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{menable, iwenable, mincode, msenable, msauto, downiswifi, autoinstall});
    }

    public static final Creator<ConfigInfoRespEntity> CREATOR = new Creator<ConfigInfoRespEntity>() {
        @Override
        public ConfigInfoRespEntity createFromParcel(Parcel source) {
            String[] values = source.createStringArray();
            ConfigInfoRespEntity entity = new ConfigInfoRespEntity();
            entity.menable = values[0];
            entity.iwenable = values[1];
            entity.mincode = values[2];
            entity.msenable = values[3];
            entity.msauto = values[4];
            entity.downiswifi = values[5];
            entity.autoinstall = values[6];
            return entity;
        }

        @Override
        public ConfigInfoRespEntity[] newArray(int size) {
            return new ConfigInfoRespEntity[size];
        }
    };
}
