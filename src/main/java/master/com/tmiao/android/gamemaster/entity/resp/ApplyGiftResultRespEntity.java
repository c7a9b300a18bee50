/*
 * Holds the result of applying for a gift pack: whether the application went through and the pack
 * code. Gson fills it, and it travels through Parcels inside ApplyGameGiftRespEntity. Writing
 * happens here and reading happens in ApplyGiftResultRespEntityCreator, both in the order isApply
 * then packCode.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Description:申请礼包结果
 *
 * @see ApplyGiftResultRespEntityBuilder
 */
public class ApplyGiftResultRespEntity implements Parcelable {

    @SerializedName("isApply")
    boolean isApply;

    /**
     * Defaults to "" when the key is absent from the JSON. A null written to a Parcel still reads
     * back as null.
     */
    @SerializedName("packCode")
    String packCode = "";

    public boolean getIsApply() {
        return isApply;
    }

    public String getPackCode() {
        return packCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(isApply);
        dest.writeString(packCode);
    }

    public static final Creator<ApplyGiftResultRespEntity> CREATOR = new ApplyGiftResultRespEntityCreator();
}
