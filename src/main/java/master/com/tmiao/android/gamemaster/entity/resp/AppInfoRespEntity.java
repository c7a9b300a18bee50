/*
 * Holds one app record that Gson fills from JSON, with @SerializedName mapping each short wire key
 * to a readable field, and lets the record cross Android Parcel boundaries. Parcel writing happens
 * here in writeToParcel. Reading is handed to AppInfoRespEntityCreator, which fills a fresh
 * instance through AppInfoRespEntityBuilder. The builder and the creator reach the package-private
 * fields directly. Parcel data carries no field tags, so writeToParcel and createFromParcel must
 * keep the same field order and types, item for item.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * @see AppInfoRespEntityBuilder
 */
public class AppInfoRespEntity implements Parcelable {

    /**
     * Fields are package-private so the builder in this package can assign them. When a key is
     * absent from the JSON, Gson leaves the initializer value in place, so every count defaults to
     * 0.
     */
    @SerializedName("pnum")
    int count = 0;
    @SerializedName("panum")
    int packAvailableCount = 0;
    @SerializedName("snum")
    int strategyCount = 0;
    @SerializedName("sdnum")
    int strategyDayCount = 0;
    @SerializedName("articleCount")
    int articleCount = 0;
    @SerializedName("type")
    String type = "";
    /**
     * bid and pid default to "0" rather than "". id, pcid, softcode, isstrategy and ispack have no
     * initializer and stay null when their keys are missing, so callers of those getters must
     * expect null.
     */
    @SerializedName("bid")
    String bid = "0";
    @SerializedName("checksum")
    String checksum = "";
    @SerializedName("cid")
    String cid = "";
    @SerializedName("cname")
    String cname = "";
    @SerializedName("dnum")
    String dnum = "";
    @SerializedName("downurl")
    String downurl = "";
    @SerializedName("icon")
    String icon = "";
    @SerializedName("id")
    String id;
    @SerializedName("isclouddata")
    String isclouddata = "";
    @SerializedName("issuance")
    String issuance = "";
    @SerializedName("lang")
    String lang = "";
    @SerializedName("md5")
    String md5 = "";
    @SerializedName("name")
    String name = "";
    @SerializedName("pcid")
    String pcid;
    @SerializedName("pkn")
    String pkn = "";
    @SerializedName("sha1")
    String sha1 = "";
    @SerializedName("size")
    String size = "";
    @SerializedName("softcode")
    String softcode;
    /**
     * tstart is the only float field. It defaults to 0.0f and travels through the Parcel with
     * writeFloat, between softcode and vcode.
     */
    @SerializedName("tstart")
    float tstart;
    @SerializedName("vcode")
    String vcode = "";
    @SerializedName("version")
    String version = "";
    @SerializedName("talk")
    String talk = "";
    @SerializedName("isstrategy")
    String isstrategy;
    @SerializedName("ispack")
    String ispack;
    @SerializedName("pid")
    String pid = "0";

    /**
     * Getters return the stored values as they are, with no copying or substitution, so a null
     * from JSON or from a Parcel comes back as null.
     */
    public int getArticleCount() {
        return articleCount;
    }

    public String getBid() {
        return bid;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getCid() {
        return cid;
    }

    public String getCname() {
        return cname;
    }

    public int getCount() {
        return count;
    }

    public String getDnum() {
        return dnum;
    }

    public String getDownurl() {
        return downurl;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getIsclouddata() {
        return isclouddata;
    }

    public String getIspack() {
        return ispack;
    }

    public String getIsstrategy() {
        return isstrategy;
    }

    public String getIssuance() {
        return issuance;
    }

    public String getLang() {
        return lang;
    }

    public String getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }

    public int getPackAvailableCount() {
        return packAvailableCount;
    }

    public String getPcid() {
        return pcid;
    }

    public String getPid() {
        return pid;
    }

    public String getPkn() {
        return pkn;
    }

    public String getSha1() {
        return sha1;
    }

    public String getSize() {
        return size;
    }

    public String getSoftCode() {
        return softcode;
    }

    public int getStrategyCount() {
        return strategyCount;
    }

    public int getStrategyDayCount() {
        return strategyDayCount;
    }

    public String getTalk() {
        return talk;
    }

    public float getTstart() {
        return tstart;
    }

    public String getType() {
        return type;
    }

    public String getVcode() {
        return vcode;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Setters change this instance in place. type, count, strategyCount and articleCount have no
     * setter here and are assigned only by Gson or by AppInfoRespEntityBuilder.
     */
    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setDnum(String dnum) {
        this.dnum = dnum;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsclouddata(String isclouddata) {
        this.isclouddata = isclouddata;
    }

    public void setIspack(String ispack) {
        this.ispack = ispack;
    }

    public void setIsstrategy(String isstrategy) {
        this.isstrategy = isstrategy;
    }

    public void setIssuance(String issuance) {
        this.issuance = issuance;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackAvailableCount(int packAvailableCount) {
        this.packAvailableCount = packAvailableCount;
    }

    public void setPcid(String pcid) {
        this.pcid = pcid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPkn(String pkn) {
        this.pkn = pkn;
    }

    public void setSha1(String sha1) {
        this.sha1 = sha1;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSoftcode(String softcode) {
        this.softcode = softcode;
    }

    public void setStrategyDayCount(int strategyDayCount) {
        this.strategyDayCount = strategyDayCount;
    }

    public void setTalk(String talk) {
        this.talk = talk;
    }

    public void setTstart(float tstart) {
        this.tstart = tstart;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five ints go first in the order count, strategyCount, articleCount,
        // packAvailableCount, strategyDayCount, which differs from the declaration order. The
        // creator reads them in exactly this order. Because a Parcel is positional, swapping two
        // writeInt lines here without changing the creator would turn count 3 and strategyCount 7
        // into 7 and 3 after a round trip.
        dest.writeInt(count);
        dest.writeInt(strategyCount);
        dest.writeInt(articleCount);
        dest.writeInt(packAvailableCount);
        dest.writeInt(strategyDayCount);
        // writeString accepts null, so fields without an initializer, such as id, are written as
        // null and read back as null.
        dest.writeString(type);
        dest.writeString(bid);
        dest.writeString(checksum);
        dest.writeString(cid);
        dest.writeString(cname);
        dest.writeString(dnum);
        dest.writeString(downurl);
        dest.writeString(icon);
        dest.writeString(id);
        dest.writeString(isclouddata);
        dest.writeString(issuance);
        dest.writeString(lang);
        dest.writeString(md5);
        dest.writeString(name);
        dest.writeString(pcid);
        dest.writeString(pkn);
        dest.writeString(sha1);
        dest.writeString(size);
        dest.writeString(softcode);
        // The float sits between two runs of strings. Moving it on either side alone would
        // misalign every value read after it.
        dest.writeFloat(tstart);
        dest.writeString(vcode);
        dest.writeString(version);
        dest.writeString(talk);
        dest.writeString(isstrategy);
        dest.writeString(ispack);
        dest.writeString(pid);
    }

    /**
     * Parcel looks up this static CREATOR to rebuild instances. All reading logic lives in
     * AppInfoRespEntityCreator.
     */
    public static final Creator<AppInfoRespEntity> CREATOR = new AppInfoRespEntityCreator();
}
