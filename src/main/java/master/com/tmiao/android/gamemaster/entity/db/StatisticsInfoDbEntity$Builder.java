package master.com.tmiao.android.gamemaster.entity.db;

/**
 * Sets fields on one StatisticsInfoDbEntity. The getter returns that same instance each time, so
 * later setter calls still change it.
 */
public class StatisticsInfoDbEntity$Builder {

    private StatisticsInfoDbEntity statisticsInfoDbEntity = new StatisticsInfoDbEntity();

    public StatisticsInfoDbEntity getStatisticsInfoDbEntity() {
        return statisticsInfoDbEntity;
    }
    public StatisticsInfoDbEntity$Builder setId(long id) {
    	statisticsInfoDbEntity.id = id;
        return this;
    }

    public StatisticsInfoDbEntity$Builder setQt(int qt) {
    	statisticsInfoDbEntity.qt = qt;
        return this;
    }

    public StatisticsInfoDbEntity$Builder setTime(long time) {
    	statisticsInfoDbEntity.time = time;
        return this;
    }

}
