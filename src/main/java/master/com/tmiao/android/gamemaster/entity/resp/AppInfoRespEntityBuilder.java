/*
 * Builds an AppInfoRespEntity by assigning its package-private fields directly, with each setter
 * returning the builder so calls chain. AppInfoRespEntityCreator uses it to rebuild entities read
 * from a Parcel. The constructor creates one entity and getAppInfoRespEntity hands out that same
 * object, so the builder and every caller of the getter share one mutable instance.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

public class AppInfoRespEntityBuilder {
    /**
     * The single entity being filled. It is created once and never replaced, so one builder
     * produces exactly one entity.
     */
    private AppInfoRespEntity appInfoRespEntity;

    /**
     * The new entity starts from its field initializers. Any setter that is never called leaves,
     * for example, bid at "0" and id at null.
     */
    public AppInfoRespEntityBuilder() {
        appInfoRespEntity = new AppInfoRespEntity();
    }

    /**
     * Returns the same instance on every call, without copying. Setter calls made after this still
     * change the returned object, and calling it before any setter gives an entity holding only
     * defaults.
     */
    public AppInfoRespEntity getAppInfoRespEntity() {
        return appInfoRespEntity;
    }

    /**
     * Each setter stores the value as given, with no validation or null check, and returns this
     * for chaining. For example, new
     * AppInfoRespEntityBuilder().setCount(3).setName("x").getAppInfoRespEntity() yields count 3
     * and name "x", with every other field at its default.
     */
    public AppInfoRespEntityBuilder setArticleCount(int articleCount) {
        appInfoRespEntity.articleCount = articleCount;
        return this;
    }

    public AppInfoRespEntityBuilder setBid(String bid) {
        appInfoRespEntity.bid = bid;
        return this;
    }

    public AppInfoRespEntityBuilder setChecksum(String checksum) {
        appInfoRespEntity.checksum = checksum;
        return this;
    }

    public AppInfoRespEntityBuilder setCid(String cid) {
        appInfoRespEntity.cid = cid;
        return this;
    }

    public AppInfoRespEntityBuilder setCname(String cname) {
        appInfoRespEntity.cname = cname;
        return this;
    }

    /**
     * The builder can also set count, type, strategyCount and articleCount, which have no setter
     * on the entity itself.
     */
    public AppInfoRespEntityBuilder setCount(int count) {
        appInfoRespEntity.count = count;
        return this;
    }

    public AppInfoRespEntityBuilder setDnum(String dnum) {
        appInfoRespEntity.dnum = dnum;
        return this;
    }

    public AppInfoRespEntityBuilder setDownurl(String downurl) {
        appInfoRespEntity.downurl = downurl;
        return this;
    }

    public AppInfoRespEntityBuilder setIcon(String icon) {
        appInfoRespEntity.icon = icon;
        return this;
    }

    public AppInfoRespEntityBuilder setId(String id) {
        appInfoRespEntity.id = id;
        return this;
    }

    public AppInfoRespEntityBuilder setIsclouddata(String isclouddata) {
        appInfoRespEntity.isclouddata = isclouddata;
        return this;
    }

    public AppInfoRespEntityBuilder setIspack(String ispack) {
        appInfoRespEntity.ispack = ispack;
        return this;
    }

    public AppInfoRespEntityBuilder setIsstrategy(String isstrategy) {
        appInfoRespEntity.isstrategy = isstrategy;
        return this;
    }

    public AppInfoRespEntityBuilder setIssuance(String issuance) {
        appInfoRespEntity.issuance = issuance;
        return this;
    }

    public AppInfoRespEntityBuilder setLang(String lang) {
        appInfoRespEntity.lang = lang;
        return this;
    }

    public AppInfoRespEntityBuilder setMd5(String md5) {
        appInfoRespEntity.md5 = md5;
        return this;
    }

    public AppInfoRespEntityBuilder setName(String name) {
        appInfoRespEntity.name = name;
        return this;
    }

    public AppInfoRespEntityBuilder setPackAvailableCount(int packAvailableCount) {
        appInfoRespEntity.packAvailableCount = packAvailableCount;
        return this;
    }

    public AppInfoRespEntityBuilder setPcid(String pcid) {
        appInfoRespEntity.pcid = pcid;
        return this;
    }

    public AppInfoRespEntityBuilder setPid(String pid) {
        appInfoRespEntity.pid = pid;
        return this;
    }

    public AppInfoRespEntityBuilder setPkn(String pkn) {
        appInfoRespEntity.pkn = pkn;
        return this;
    }

    public AppInfoRespEntityBuilder setSha1(String sha1) {
        appInfoRespEntity.sha1 = sha1;
        return this;
    }

    public AppInfoRespEntityBuilder setSize(String size) {
        appInfoRespEntity.size = size;
        return this;
    }

    public AppInfoRespEntityBuilder setSoftcode(String softcode) {
        appInfoRespEntity.softcode = softcode;
        return this;
    }

    public AppInfoRespEntityBuilder setStrategyCount(int strategyCount) {
        appInfoRespEntity.strategyCount = strategyCount;
        return this;
    }

    public AppInfoRespEntityBuilder setStrategyDayCount(int strategyDayCount) {
        appInfoRespEntity.strategyDayCount = strategyDayCount;
        return this;
    }

    public AppInfoRespEntityBuilder setTalk(String talk) {
        appInfoRespEntity.talk = talk;
        return this;
    }

    public AppInfoRespEntityBuilder setTstart(float tstart) {
        appInfoRespEntity.tstart = tstart;
        return this;
    }

    public AppInfoRespEntityBuilder setType(String type) {
        appInfoRespEntity.type = type;
        return this;
    }

    public AppInfoRespEntityBuilder setVcode(String vcode) {
        appInfoRespEntity.vcode = vcode;
        return this;
    }

    public AppInfoRespEntityBuilder setVersion(String version) {
        appInfoRespEntity.version = version;
        return this;
    }
}
