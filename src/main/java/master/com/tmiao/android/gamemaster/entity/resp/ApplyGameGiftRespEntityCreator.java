/*
 * Reads an ApplyGameGiftRespEntity back from a Parcel in the writer's order, the nested data first
 * and then success. It then assembles the entity with ApplyGameGiftRespEntityBuilder.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

class ApplyGameGiftRespEntityCreator implements Parcelable.Creator<ApplyGameGiftRespEntity> {
    @Override
    public ApplyGameGiftRespEntity createFromParcel(Parcel source) {
        // The class loader lets Parcel find the CREATOR of the nested ApplyGiftResultRespEntity
        // whose class name is stored in the stream.
        ApplyGiftResultRespEntity data = source.readParcelable(ApplyGiftResultRespEntity.class.getClassLoader());
        // readValue returns the Boolean that writeValue stored, and the cast unboxes it. The
        // writer always boxes a primitive, so the value read here is not null.
        boolean success = (boolean) source.readValue(Boolean.class.getClassLoader());
        return new ApplyGameGiftRespEntityBuilder().setData(data).setSuccess(success).getApplyGameGiftRespEntity();
    }

    @Override
    public ApplyGameGiftRespEntity[] newArray(int size) {
        return new ApplyGameGiftRespEntity[size];
    }
}
