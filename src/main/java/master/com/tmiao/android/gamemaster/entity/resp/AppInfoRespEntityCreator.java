/*
 * Rebuilds an AppInfoRespEntity from a Parcel written by AppInfoRespEntity.writeToParcel. It reads
 * every field into a local in the same positional order, then passes them all through
 * AppInfoRespEntityBuilder. Because all reads come first and the build comes after, the read
 * sequence can be checked line by line against the writer.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Package-private; other code reaches it through AppInfoRespEntity.CREATOR.
 */
class AppInfoRespEntityCreator implements Parcelable.Creator<AppInfoRespEntity> {
    @Override
    public AppInfoRespEntity createFromParcel(Parcel source) {
        // Reads must mirror the writer exactly: five ints, nineteen strings ending with softcode,
        // one float, then six strings. One read out of place shifts every later read. For example,
        // a readString where the float belongs would misread tstart and each string after it.
        int count = source.readInt();
        int strategyCount = source.readInt();
        int articleCount = source.readInt();
        int packAvailableCount = source.readInt();
        int strategyDayCount = source.readInt();
        String type = source.readString();
        String bid = source.readString();
        String checksum = source.readString();
        String cid = source.readString();
        String cname = source.readString();
        String dnum = source.readString();
        String downurl = source.readString();
        String icon = source.readString();
        // readString returns null where null was written, so id, pcid and the other uninitialized
        // fields keep null across the round trip.
        String id = source.readString();
        String isclouddata = source.readString();
        String issuance = source.readString();
        String lang = source.readString();
        String md5 = source.readString();
        String name = source.readString();
        String pcid = source.readString();
        String pkn = source.readString();
        String sha1 = source.readString();
        String size = source.readString();
        String softcode = source.readString();
        float tstart = source.readFloat();
        String vcode = source.readString();
        String version = source.readString();
        String talk = source.readString();
        String isstrategy = source.readString();
        String ispack = source.readString();
        String pid = source.readString();

        // Every field is set explicitly, so none of the builder's initializer defaults survive.
        // The order of these setter calls does not affect the result, because each one touches a
        // separate field.
        return new AppInfoRespEntityBuilder().setCount(count)
                .setStrategyCount(strategyCount)
                .setArticleCount(articleCount)
                .setPackAvailableCount(packAvailableCount)
                .setStrategyDayCount(strategyDayCount)
                .setType(type).setBid(bid)
                .setChecksum(checksum)
                .setCid(cid)
                .setCname(cname)
                .setDnum(dnum)
                .setDownurl(downurl)
                .setIcon(icon)
                .setId(id)
                .setIsclouddata(isclouddata)
                .setIssuance(issuance)
                .setLang(lang)
                .setMd5(md5)
                .setName(name)
                .setPcid(pcid)
                .setPkn(pkn)
                .setSha1(sha1)
                .setSize(size)
                .setSoftcode(softcode)
                .setTstart(tstart)
                .setVcode(vcode)
                .setVersion(version)
                .setTalk(talk)
                .setIsstrategy(isstrategy)
                .setIspack(ispack)
                .setPid(pid)
                .getAppInfoRespEntity();
    }

    @Override
    public AppInfoRespEntity[] newArray(int size) {
        // Returns an array of nulls of the requested size, which Parcel uses when it needs a typed
        // array.
        return new AppInfoRespEntity[size];
    }
}
