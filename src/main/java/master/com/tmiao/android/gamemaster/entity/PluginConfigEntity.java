package master.com.tmiao.android.gamemaster.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import master.com.tmiao.android.gamemaster.entity.db.PluginInfoDbEntity;

/**
 * Plugin configuration read from the JSON keys "list" and "version", which can be passed between
 * components as a Parcelable.
 */
public class PluginConfigEntity implements Parcelable {

    @SerializedName("list")
    List<PluginInfoDbEntity> list;

    @SerializedName("version")
    int version;

    public static final Creator<PluginConfigEntity> CREATOR = new PluginConfigEntity$1();

    @Override
    public int describeContents() {
        return 0;
    }

    public List<PluginInfoDbEntity> getList() {
        return list;
    }

    public int getVersion() {
        return version;
    }

    public void setList(List<PluginInfoDbEntity> list) {
        this.list = list;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
        dest.writeList(list);
    }
}
