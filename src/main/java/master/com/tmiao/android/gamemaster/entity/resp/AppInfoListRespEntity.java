/*
 * Response wrapper holding a list of AppInfoRespEntity items and a success string. Gson fills it
 * from the JSON keys data and success, and it is passed on as a Parcelable. The parcel holds the
 * list first, then the string, and CREATOR reads them in that order and rebuilds the object
 * through Builder.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppInfoListRespEntity implements Parcelable {

    @SerializedName("data")
    List<AppInfoRespEntity> data;

    @SerializedName("success")
    String success = "";

    public static final Creator<AppInfoListRespEntity> CREATOR = new Creator<AppInfoListRespEntity>() {

        @Override
        public AppInfoListRespEntity createFromParcel(Parcel source)
        {
            ArrayList<AppInfoRespEntity> data = new ArrayList<AppInfoRespEntity>();
            source.readList(data, AppInfoRespEntity.class.getClassLoader());
            // The string read here goes straight to the builder, so a null written by
            // writeToParcel comes back as null.
            String success = source.readString();
            return new Builder().setData(data)
                    .setSuccess(success).getAppInfoListRespEntity();
        }

        @Override
        public AppInfoListRespEntity[] newArray(int size)
        {
            return new AppInfoListRespEntity[size];
        }
    };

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

    public static class Builder {

        private AppInfoListRespEntity appInfoListRespEntity = new AppInfoListRespEntity();

        public AppInfoListRespEntity getAppInfoListRespEntity() {
            return appInfoListRespEntity;
        }

        public Builder setData(List<AppInfoRespEntity> data) {
        	appInfoListRespEntity.data = data;
            return this;
        }

        public Builder setSuccess(String success) {
        	appInfoListRespEntity.success = success;
            return this;
        }

    }
}
