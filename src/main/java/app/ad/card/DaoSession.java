/*
 * Builds the greenDAO session for the ad database from a master's per-DAO configs. Each of the two
 * DAOs gets a scoped config and is registered under an entity class, so the session's generic
 * calls can find it.
 */
package app.ad.card;

import com.wellatro.ad.data.AdDownloadFileDao;
import com.wellatro.ad.data.AdvertisementCardDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO session of ad.db: the ad cards' and the downloaded files' DAOs, each on its own copy of
 * the master's config with the given identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    public final AdvertisementCardDao advertisementCardDao;
    public final AdDownloadFileDao adDownloadFileDao;

    /**
     * daoConfigMap must hold entries for both AdvertisementCardDao and AdDownloadFileDao; a
     * missing one makes get return null and the clone call throw a NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // initIdentityScope acts on the clone, so the scope chosen for this session leaves the
        // master map's config as it was for other sessions.
        DaoConfig cardConfig = daoConfigMap.get(AdvertisementCardDao.class).clone();
        cardConfig.initIdentityScope(type);
        DaoConfig downloadConfig = daoConfigMap.get(AdDownloadFileDao.class).clone();
        downloadConfig.initIdentityScope(type);
        advertisementCardDao = new AdvertisementCardDao(cardConfig, this);
        adDownloadFileDao = new AdDownloadFileDao(downloadConfig, this);
        // registerDao maps an entity class to its DAO; the session's entity-based calls look the
        // DAO up by the entity's class.
        registerDao(AdvertisementCard.class, advertisementCardDao);
        registerDao(ProductTag.class, adDownloadFileDao);
    }
}
