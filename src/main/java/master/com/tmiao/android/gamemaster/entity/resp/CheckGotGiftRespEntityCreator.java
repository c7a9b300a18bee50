/*
 * Rebuilds a CheckGotGiftRespEntity from a Parcel. It fills a new ArrayList with the written
 * elements, reads the boxed success flag, and hands both to CheckGotGiftRespEntityBuilder.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

class CheckGotGiftRespEntityCreator implements Parcelable.Creator<CheckGotGiftRespEntity> {
    @Override
    public CheckGotGiftRespEntity createFromParcel(Parcel source) {
        // readList appends into the list it is given, so the list must start empty. A list written
        // as null reads back with no elements, so it comes out as an empty list rather than null.
        List<String> data = new ArrayList<String>();
        source.readList(data,String.class.getClassLoader());
        // readValue yields the Boolean that writeValue stored, and the cast unboxes it into the
        // primitive.
        boolean success = (boolean)source.readValue(boolean.class.getClassLoader());
        return new CheckGotGiftRespEntityBuilder().setData(data).setSuccess(success).getCheckGotGiftRespEntity();
    }

    @Override
    public CheckGotGiftRespEntity[] newArray(int size) {
        return new CheckGotGiftRespEntity[size];
    }
}
