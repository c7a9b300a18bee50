/*
 * Plugin configuration made of a version number plus a list of PluginInfoDbEntity items. Gson
 * fills it from the JSON keys list and version, and it is passed between components as a
 * Parcelable. writeToParcel and CREATOR must stay in step: the int version goes first and the list
 * second, so changing one side without the other misreads every field.
 */
package master.com.tmiao.android.gamemaster.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import master.com.tmiao.android.gamemaster.entity.db.PluginInfoDbEntity;

public class PluginConfigEntity implements Parcelable {

    @SerializedName("list")
    List<PluginInfoDbEntity> list;

    @SerializedName("version")
    int version;

    public static final Creator<PluginConfigEntity> CREATOR = new Creator<PluginConfigEntity>() {

        @Override
        public PluginConfigEntity createFromParcel(Parcel source)
        {
            int version = source.readInt();
            ArrayList<PluginInfoDbEntity> list = new ArrayList<PluginInfoDbEntity>();
            // readList fills the fresh list in place, using the entity's class loader to rebuild
            // each element.
            source.readList(list, PluginInfoDbEntity.class.getClassLoader());
            return new Builder().setVersion(version)
            		.setList(list).getPluginConfigEntity();
        }

        @Override
        public PluginConfigEntity[] newArray(int size)
        {
            return new PluginConfigEntity[size];
        }
    };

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

    /**
     * Setters write straight into the one instance the builder holds, so getPluginConfigEntity
     * returns that same object and later setter calls still change it.
     */
    public static class Builder {

        private PluginConfigEntity pluginConfigEntity = new PluginConfigEntity();

        public PluginConfigEntity getPluginConfigEntity() {
            return pluginConfigEntity;
        }

        public Builder setList(List<PluginInfoDbEntity> list) {
        	pluginConfigEntity.list = list;
            return this;
        }

        public Builder setVersion(int version) {
        	pluginConfigEntity.version = version;
            return this;
        }

    }
}
