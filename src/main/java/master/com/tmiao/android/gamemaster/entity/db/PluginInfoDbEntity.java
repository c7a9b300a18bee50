package master.com.tmiao.android.gamemaster.entity.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.renrelix.android.fw2.utils.StringConverter;

/**
 * A plugin of the card (a FinalDb table, filled from assets/plugins/config.json): its id, its name,
 * the drawable of its icon and the layout of its page. In a Parcel it travels as its JSON.
 */
public class PluginInfoDbEntity implements Parcelable {

    int id;

    @SerializedName("pluginId")
    String pluginId;

    @SerializedName("name")
    String name;

    @SerializedName("iconResName")
    String iconResName;

    @SerializedName("cardResName")
    String cardResName;

    public String getPluginId() {
        return pluginId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconResName() {
        return iconResName;
    }

    public void setIconResName(String iconResName) {
        this.iconResName = iconResName;
    }

    public String getCardResName() {
        return cardResName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(StringConverter.convert(this));
    }

    public static final Creator<PluginInfoDbEntity> CREATOR = new Creator<PluginInfoDbEntity>() {

        @Override
        public PluginInfoDbEntity createFromParcel(Parcel source) {
            return StringConverter.fromJson(source.readString(), PluginInfoDbEntity.class);
        }

        @Override
        public PluginInfoDbEntity[] newArray(int size) {
            return new PluginInfoDbEntity[size];
        }
    };
}
