/*
 * Builds one greenDAO session over a database that owns a DAO for each of two entity types,
 * MobileProductLineListModel and TypeListBeanModel. The constructor clones each DAO's config from
 * the supplied map and gives the clone an identity scope of the requested type. It then builds the
 * DAO on that config and registers it under its entity class, so session-level entity operations
 * reach the right DAO. clear empties both identity scopes, dropping cached entities without
 * touching the database.
 */
package com.ralledex.zrf.ls_store.greendao;

import com.ralledex.zrf.model.MobileProductLineListModel;
import com.ralledex.zrf.model.TypeListBeanModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig mobileProductLineListModelDaoConfig;
    private final DaoConfig typeListBeanModelDaoConfig;

    private final MobileProductLineListModelDao mobileProductLineListModelDao;
    private final TypeListBeanModelDao typeListBeanModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so that this session's identity scope belongs to it alone, not to
        // other sessions built from the same map. If the map has no entry for the DAO class, get
        // returns null and the clone call throws NullPointerException.
        mobileProductLineListModelDaoConfig = daoConfigMap.get(MobileProductLineListModelDao.class).clone();
        mobileProductLineListModelDaoConfig.initIdentityScope(type);

        typeListBeanModelDaoConfig = daoConfigMap.get(TypeListBeanModelDao.class).clone();
        typeListBeanModelDaoConfig.initIdentityScope(type);

        mobileProductLineListModelDao = new MobileProductLineListModelDao(mobileProductLineListModelDaoConfig, this);
        typeListBeanModelDao = new TypeListBeanModelDao(typeListBeanModelDaoConfig, this);

        registerDao(MobileProductLineListModel.class, mobileProductLineListModelDao);
        registerDao(TypeListBeanModel.class, typeListBeanModelDao);
    }
    
    public void clear() {
        mobileProductLineListModelDaoConfig.getIdentityScope().clear();
        typeListBeanModelDaoConfig.getIdentityScope().clear();
    }

    public MobileProductLineListModelDao getMobileProductLineListModelDao() {
        return mobileProductLineListModelDao;
    }

    public TypeListBeanModelDao getTypeListBeanModelDao() {
        return typeListBeanModelDao;
    }

}
