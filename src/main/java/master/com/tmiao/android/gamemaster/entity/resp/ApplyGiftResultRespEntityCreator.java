/*
 * Rebuilds an ApplyGiftResultRespEntity from a Parcel. It reads the boxed isApply flag and then
 * packCode, the order the entity writes them, and assembles the result through the builder.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

class ApplyGiftResultRespEntityCreator implements Parcelable.Creator<ApplyGiftResultRespEntity> {
    @Override
    public ApplyGiftResultRespEntity createFromParcel(Parcel source) {
        // The cast unboxes the Boolean that writeValue stored on the writing side.
        boolean isApply = (boolean)source.readValue(Boolean.class.getClassLoader());
        String packCode = source.readString();
        return new ApplyGiftResultRespEntityBuilder().setIsApply(isApply).setPackCode(packCode).getApplyGiftResultRespEntity();
    }

    @Override
    public ApplyGiftResultRespEntity[] newArray(int size) {
        return new ApplyGiftResultRespEntity[size];
    }
}
