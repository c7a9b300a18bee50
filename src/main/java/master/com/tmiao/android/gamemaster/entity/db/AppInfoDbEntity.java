package master.com.tmiao.android.gamemaster.entity.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.renrelix.android.fw2.utils.StringConverter;

/**
 * An installed app as the helper keeps it (a FinalDb table): what the package manager says of it,
 * and what the server says when it knows the app as a game (game flag, gift and strategy counts,
 * forum bid, pid). toString() is its JSON, which is also how it travels in a Parcel.
 */
public class AppInfoDbEntity implements Parcelable {

    int id;
    String name;
    String packageName;
    int versionCode;
    String versionName;
    int isInstall;
    int isGame;
    int isIgnored;
    int gId;
    int giftCount;
    int giftDayCount;
    int strategyCount;
    int strategyDayCount;
    String strategyClickTime;
    int saveCount;
    int softCode;
    int pcid;
    String cid;
    String bid;
    String isclouddata;
    String pid;

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getIsGame() {
        return isGame;
    }

    public void setIsGame(int isGame) {
        this.isGame = isGame;
    }

    public int getIsIgnored() {
        return isIgnored;
    }

    public void setIsIgnored(int isIgnored) {
        this.isIgnored = isIgnored;
    }

    public void setGId(int gId) {
        this.gId = gId;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public int getGiftDayCount() {
        return giftDayCount;
    }

    public void setGiftDayCount(int giftDayCount) {
        this.giftDayCount = giftDayCount;
    }

    public int getStrategyCount() {
        return strategyCount;
    }

    public void setStrategyCount(int strategyCount) {
        this.strategyCount = strategyCount;
    }

    public int getStrategyDayCount() {
        return strategyDayCount;
    }

    public void setStrategyDayCount(int strategyDayCount) {
        this.strategyDayCount = strategyDayCount;
    }

    public String getStrategyClickTime() {
        return strategyClickTime;
    }

    public void setStrategyClickTime(String strategyClickTime) {
        this.strategyClickTime = strategyClickTime;
    }

    public void setSaveCount(int saveCount) {
        this.saveCount = saveCount;
    }

    public void setSoftCode(int softCode) {
        this.softCode = softCode;
    }

    public void setPcid(int pcid) {
        this.pcid = pcid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getIsclouddata() {
        return isclouddata;
    }

    public void setIsclouddata(String isclouddata) {
        this.isclouddata = isclouddata;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    @Override
    public String toString() {
        return StringConverter.convert(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toString());
    }

    public static final Creator<AppInfoDbEntity> CREATOR = new Creator<AppInfoDbEntity>() {

        @Override
        public AppInfoDbEntity createFromParcel(Parcel source) {
            return StringConverter.fromJson(source.readString(), AppInfoDbEntity.class);
        }

        @Override
        public AppInfoDbEntity[] newArray(int size) {
            return new AppInfoDbEntity[size];
        }
    };

    /**
     * Fills one AppInfoDbEntity from the package manager's view of the app.
     */
    public static class Builder {

        private AppInfoDbEntity appInfoDbEntity = new AppInfoDbEntity();

        public AppInfoDbEntity getAppInfoDbEntity() {
            return appInfoDbEntity;
        }

        public Builder setName(String name) {
            appInfoDbEntity.name = name;
            return this;
        }

        public Builder setPackageName(String packageName) {
            appInfoDbEntity.packageName = packageName;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            appInfoDbEntity.versionCode = versionCode;
            return this;
        }

        public Builder setVersionName(String versionName) {
            appInfoDbEntity.versionName = versionName;
            return this;
        }

        public Builder setIsInstall(int isInstall) {
            appInfoDbEntity.isInstall = isInstall;
            return this;
        }
    }
}
