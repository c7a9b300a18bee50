/*
 * Carries the list of strings for gifts already received, plus a success flag, as filled by Gson.
 * It is parcelled as the list followed by a boxed flag, and CheckGotGiftRespEntityCreator reads
 * them back in that order.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Description:检测已经领取的礼包，返回结果实体类
 *
 * @see CheckGotGiftRespEntityBuilder
 */
public class CheckGotGiftRespEntity implements Parcelable {

    @SerializedName("data")
    List<String> data;

    @SerializedName("success")
    boolean success;

    public List<String> getData() {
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
        // writeList writes the size and then each element through writeValue. A null list is
        // written as size -1.
        dest.writeList(data);
        dest.writeValue(success);
    }

    public static final Creator<CheckGotGiftRespEntity> CREATOR = new CheckGotGiftRespEntityCreator();
}
