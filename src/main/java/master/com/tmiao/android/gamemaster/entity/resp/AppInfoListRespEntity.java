package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response holding app entries under "data" and a "success" string, which starts as empty rather
 * than null.
 */
public class AppInfoListRespEntity implements Parcelable {

    @SerializedName("data")
    List<AppInfoRespEntity> data;

    @SerializedName("success")
    String success = "";

    public static final Creator<AppInfoListRespEntity> CREATOR = new AppInfoListRespEntity$1();

    @Override
    public int describeContents() {
        return 0;
    }

    public List<AppInfoRespEntity> getData() {
        return data;
    }

    public String getSuccess() {
        return success;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(data);
        dest.writeString(success);
    }
}
