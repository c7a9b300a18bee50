/*
 * Wraps the gift application response that Gson fills: a success flag plus a nested
 * ApplyGiftResultRespEntity. writeToParcel writes the nested entity and then the flag, and
 * ApplyGameGiftRespEntityCreator reads them back in that order.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * @see ApplyGameGiftRespEntityBuilder
 */
public class ApplyGameGiftRespEntity implements Parcelable {

    @SerializedName("data")
    ApplyGiftResultRespEntity data;

    @SerializedName("success")
    boolean success;

    public ApplyGiftResultRespEntity getData() {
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
        // writeParcelable records the nested class name before its contents. A null data is
        // written as a null marker and reads back as null.
        dest.writeParcelable(data, flags);
        // writeValue boxes success into a tagged Boolean, which is why the creator reads it back
        // with readValue and a cast.
        dest.writeValue(success);
    }

    public static final Creator<ApplyGameGiftRespEntity> CREATOR = new ApplyGameGiftRespEntityCreator();
}
